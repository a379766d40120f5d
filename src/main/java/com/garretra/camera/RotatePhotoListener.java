/*
 * Mirrors the rotate-photo checkbox into TimestampSettings, storing each new checked state as the
 * rotation setting and doing nothing else.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

/**
 * Listener for photo rotation checkbox
 *
 */

 class RotatePhotoListener implements CompoundButton.OnCheckedChangeListener {
	
	final BasicSettingsActivity owner;
	
	RotatePhotoListener(BasicSettingsActivity that){
		this.owner = that;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		TimestampSettings.setRotatePhoto(isChecked);
	}
	
}
