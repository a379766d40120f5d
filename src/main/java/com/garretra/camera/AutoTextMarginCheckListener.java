/*
 * Keeps the automatic text margin setting in step with a checkbox on SettingsActivity, and enables
 * or disables that screen's margin seek bar to match the stored value.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

class AutoTextMarginCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity owner;

	AutoTextMarginCheckListener(SettingsActivity settingsActivity) {
		this.owner = settingsActivity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stored first, so the branch below reads the saved value rather than isChecked.
		TimestampSettings.setAutoTextMargin(isChecked);
		// The margin seek bar is editable only while automatic margin is off.
		if (TimestampSettings.isAutoTextMargin()) {
			owner.textMarginSeek.setEnabled(false);
		} else {
			owner.textMarginSeek.setEnabled(true);
		}
	}
}
