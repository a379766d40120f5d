/*
 * Mirrors the reduce-text-to-fit checkbox into TimestampSettings, storing each new checked state
 * for stamp sizing and doing nothing else.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

/**
 * Listener for auto sized photo stamp checkbox
 *
 */
class ReduceTextSizeListener implements CompoundButton.OnCheckedChangeListener {
	
	final BasicSettingsActivity owner;
	
	ReduceTextSizeListener(BasicSettingsActivity that){
		this.owner = that;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		TimestampSettings.setReduceTextSizeToFit(isChecked);
	}
	
}
