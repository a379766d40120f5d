/*
 * BasicSettingsActivity's counterpart of the margin checkbox handler: each toggle saves the
 * automatic margin flag in TimestampSettings, then sets the screen's textMarginSeek enabled state
 * from that flag.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

/**
 * Listener for auto calculate text margin toggle
 *
 */

class AutoTextMarginListener implements CompoundButton.OnCheckedChangeListener {

	final BasicSettingsActivity owner;
	
	AutoTextMarginListener(BasicSettingsActivity that){
		this.owner = that;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Must run before the check below, which reads the stored flag back.
		TimestampSettings.setAutoTextMargin(isChecked);
		// The seek bar follows the setting as read back, and is disabled while the margin is
		// calculated automatically.
		if(TimestampSettings.isAutoTextMargin()){
			owner.textMarginSeek.setEnabled(false);
		} else {
			owner.textMarginSeek.setEnabled(true);
		}
	}
}
