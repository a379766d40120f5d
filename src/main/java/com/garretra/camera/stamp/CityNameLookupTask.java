/*
 * Looks up the city name for a Location on a background thread and shows it in the given views,
 * any of which may be null and is then skipped. onPreExecute resets the text colour,
 * doInBackground passes the execute arguments to lookupCityName, and onPostExecute hands the
 * returned string to showCityName. The lookup tries the platform Geocoder first, then
 * FallbackGeocoder after a three-second pause, and keeps the result in cityName for getCityName.
 */
package com.garretra.camera.stamp;

import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

import java.util.List;
import java.util.Locale;

public class CityNameLookupTask extends AsyncTask{
	private Context context;
	private ProgressBar progressBar;
	private TextView cityView;
	private ImageButton actionButton;
	private String cityName;

	public CityNameLookupTask (Context context, ProgressBar progressBar, TextView cityView, ImageButton actionButton){
		this.context = context;
		this.progressBar = progressBar;
		this.cityView = cityView;
		this.actionButton = actionButton;
	}
	
	public String getCityName (){
		return cityName;
	}
	
	/**
	 * Only location[0] is read, so an empty array throws before any attempt. A call that returns
	 * without throwing ends the method at once, even when no address comes back, so the fallback
	 * runs only after the platform geocoder throws. If both attempts throw, the localized
	 * unavailable string is returned.
	 */
	protected String lookupCityName (Location... location){
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        
        Location currentLocation = location[0];        
        
        cityName = "";
        
        // first attempt uses the platform geocoder, the second one the fallback lookup
        for (int i = 0 ; i < 2; i++) {
        	try {
        		if (i == 0){
        			addresses = geocoder.getFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude(), 1);

        		}
        		else {
        			addresses = FallbackGeocoder.getFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude(), 1);
        		}
                // Only the first address is used.
                if (addresses!=null && addresses.size()>0){
                	Address address = addresses.get(0);
                	cityName = address.getLocality();
                	// An address can lack a locality, so a null is replaced by the unavailable
                	// string rather than reaching the view.
                	if (cityName==null){
                		cityName = LocalizedStrings.getString(StringResources.city_name_unavailable);
                	}
                }
                else {
                	cityName = LocalizedStrings.getString(StringResources.city_name_unavailable);
                }
                return cityName;
            } catch (Exception ioException) {
            	ioException.printStackTrace();
            	// wait only before the next attempt
            	if (i < 1) {
	            	try {
				        Thread.sleep(3000);
				    } catch (InterruptedException e) {
				        e.printStackTrace();
				    }
            	}
            }
        }      
        cityName = LocalizedStrings.getString(StringResources.city_name_unavailable);
        return cityName;
	}
	
	protected void showCityName (String cityName){
		if (progressBar!=null){
			progressBar.setVisibility(View.GONE);
		}
		if (actionButton!=null){
			actionButton.setVisibility(View.VISIBLE);
		}
		if (cityView!=null){
			// The colour is picked by comparing the text with the localized unavailable string, so
			// cityName must be non-null here; lookupCityName never returns null.
			if (cityName.equals(LocalizedStrings.getString(StringResources.city_name_unavailable))){
				cityView.setTextColor(0xFFF4C82D);
			}
			else {
				cityView.setTextColor(Color.WHITE);
			}
			cityView.setText(cityName);
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs the array given to execute to be a Location array.
		return lookupCityName ((Location[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showCityName ((String)result);
	}

	@Override
	protected void onPreExecute() {
		if (cityView!=null){
			cityView.setTextColor(Color.WHITE);
		}
	}
}
