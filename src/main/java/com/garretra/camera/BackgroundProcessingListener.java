/*
 * Mirrors a settings checkbox into TimestampSettings: every check or uncheck stores the new state
 * as the background-processing flag for photo stamps, and nothing else happens on the click.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

/**
 * Listener for enable background processing of photo stamp checkbox
 *
 */

class BackgroundProcessingListener implements CompoundButton.OnCheckedChangeListener {
	
	final BasicSettingsActivity owner;
	
	BackgroundProcessingListener(BasicSettingsActivity that){
		this.owner = that;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		TimestampSettings.setBackgroundProcessing(isChecked);
	}
	
}
