/*
 * Mirrors the include-extra-text checkbox into TimestampSettings, storing each new checked state
 * as that setting with no other work.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

/**
 * Listener for the include extra text checkbox
 *
 */

class IncludeExtraTextListener implements CompoundButton.OnCheckedChangeListener {
	
	final BasicSettingsActivity owner;
	
	IncludeExtraTextListener(BasicSettingsActivity that){
		this.owner = that;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		TimestampSettings.setIncludeExtraText(isChecked);
	}
}
