/*
 * Mirrors the view-photo-with-default-app checkbox into TimestampSettings: each change stores the
 * new checked state as that setting and does nothing more.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

/**
 * Listener for the view photo with default app checkbox
 *
 */
class DefaultAppViewerListener implements CompoundButton.OnCheckedChangeListener {

	final BasicSettingsActivity owner;
	
	DefaultAppViewerListener(BasicSettingsActivity that){
		this.owner = that;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		TimestampSettings.setViewPhotoWithDefaultApp(isChecked);
	}
}
