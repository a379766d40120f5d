/*
 * Stores stamp position 3 when this button becomes checked. Unchecking writes nothing, so the
 * value of the last checked button stays stored.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

class PositionThreeCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final BasicSettingsActivity screen;
	
	PositionThreeCheckListener(BasicSettingsActivity screen) { this.screen = screen; }

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked)
			TimestampSettings
					.setStampPosition(3);
	}
}
