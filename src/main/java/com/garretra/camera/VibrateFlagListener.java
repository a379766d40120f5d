/*
 * Writes the switch state straight into SilentSettings on every change, both on and off. The
 * stored vibrate flag therefore follows the last callback.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.SilentSettings;

/**
 * Saves the toggle state as the vibrate setting as soon as it changes.
 */
class VibrateFlagListener implements CompoundButton.OnCheckedChangeListener {
	final SilentSettingsActivity activity;
	
	VibrateFlagListener(SilentSettingsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SilentSettings.setVibrate(isChecked);
	}

}
