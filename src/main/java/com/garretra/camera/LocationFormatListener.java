/*
 * Maps the location-format radio buttons to a numeric option stored in TimestampSettings, one code
 * per button.
 */
package com.garretra.camera;

import android.widget.RadioGroup;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.res.ViewIds;

/**
 * Listener for the location format option
 *
 */

class LocationFormatListener implements RadioGroup.OnCheckedChangeListener {

	final BasicSettingsActivity owner;
	
	LocationFormatListener(BasicSettingsActivity that){
		this.owner = that;
	}
	
	// Option codes: 0 latitude/longitude, 1 city, 2 embedded latitude/longitude, 3 degrees/minutes/seconds
	@Override
	public void onCheckedChanged(RadioGroup arg0, int pos) {

        // pos is the checked button's view id, matched against each ViewIds constant. An id that
        // matches none of them leaves the stored option unchanged.
        if (pos == ViewIds.radioButtonLocationLatLon)
            TimestampSettings.setLocationOption(0);
        else if (pos == ViewIds.radioButtonLocationCity)
            TimestampSettings.setLocationOption(1);
        else if (pos == ViewIds.radioButtonLocationLatLonEmbed)
            TimestampSettings.setLocationOption(2);
        else if(pos == ViewIds.radioButtonLocationDMS)
        	TimestampSettings.setLocationOption(3);

    }
}
