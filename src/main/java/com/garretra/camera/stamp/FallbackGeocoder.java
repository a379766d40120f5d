/*
 * Reverse-geocodes one coordinate pair with a single blocking HTTP GET and buffers the whole
 * reply. It then maps each JSON result to an android.location.Address holding the formatted line,
 * locality, admin area, country and the result's own coordinates. Nothing is caught here: URL,
 * network and JSON errors all reach the caller as exceptions, so the call belongs on a background
 * thread that handles them.
 */
package com.garretra.camera.stamp;

import android.location.Address;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The second reverse-geocoding lookup, used by CityNameLookupTask when the platform Geocoder fails
 * (no geocoder backend on the device): asks an online geocoding service, which answers in the
 * JSON of Google's geocode API ("results", each with "address_components" and "geometry").
 * The service's address is the setting "geocoder.url" (a system property); without it, Google's.
 */
public class FallbackGeocoder {

	/** Same contract as Geocoder.getFromLocation: at most maxResults addresses, best first. */
	public static List<Address> getFromLocation(double latitude, double longitude, int maxResults)
			throws Exception {
		String service = System.getProperty("geocoder.url", "https://maps.googleapis.com/maps/api/geocode/json");
		URL url = new URL(service + "?latlng=" + latitude + "," + longitude + "&language="
				+ Locale.getDefault().getLanguage());
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// Both timeouts are 10 s, so a stalled service ends in an exception instead of blocking
		// the thread indefinitely.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		StringBuilder body = new StringBuilder();
		try {
			// The status check sits inside the try, so the finally also disconnects on a non-200
			// answer.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("Geocoder service answered " + connection.getResponseCode());
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				body.append(line);
			}
			reader.close();
		} finally {
			connection.disconnect();
		}

		List<Address> addresses = new ArrayList<Address>();
		JSONObject answer = new JSONObject(body.toString());
		// "ZERO_RESULTS" and the like give an empty list, as the platform geocoder does
		if (!"OK".equals(answer.optString("status"))) {
			return addresses;
		}
		JSONArray results = answer.getJSONArray("results");
		// Stops once maxResults addresses exist. A maxResults of 0 or less returns an empty list.
		for (int i = 0; i < results.length() && addresses.size() < maxResults; i++) {
			JSONObject result = results.getJSONObject(i);
			Address address = new Address(Locale.getDefault());
			address.setAddressLine(0, result.optString("formatted_address"));
			JSONArray components = result.getJSONArray("address_components");
			for (int j = 0; j < components.length(); j++) {
				JSONObject component = components.getJSONObject(j);
				String types = component.getJSONArray("types").toString();
				// The types array is matched as serialized text with quotes included, so
				// "sublocality" does not count as "locality". A component with several types takes
				// the first matching branch.
				if (types.contains("\"locality\"")) {
					address.setLocality(component.getString("long_name"));
				} else if (types.contains("\"administrative_area_level_1\"")) {
					address.setAdminArea(component.getString("long_name"));
				} else if (types.contains("\"country\"")) {
					address.setCountryName(component.getString("long_name"));
					address.setCountryCode(component.optString("short_name"));
				}
			}
			// getJSONObject and getDouble throw when geometry or location is missing, so one
			// malformed result fails the whole lookup.
			JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
			address.setLatitude(location.getDouble("lat"));
			address.setLongitude(location.getDouble("lng"));
			addresses.add(address);
		}
		return addresses;
	}
}
