/*
 * Rotate-photo handler for SilentSettingsActivity, writing to SilentSettings with no premium
 * check, unlike RotatePhotoCheckListener, which writes to TimestampSettings.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.SilentSettings;

/**
 * Saves the toggle state as the rotate-photo setting as soon as it changes.
 */
class RotatePhotoFlagListener implements CompoundButton.OnCheckedChangeListener {
	final SilentSettingsActivity activity;
	
	RotatePhotoFlagListener(SilentSettingsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SilentSettings.setRotatePhoto(isChecked);
	}

}
