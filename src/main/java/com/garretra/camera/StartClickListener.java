package com.garretra.camera;

import android.view.View;

/**
 * Opens the color picker on the settings screen.
 */
class StartClickListener implements View.OnClickListener {
	
	final BasicSettingsActivity screen;
	
	StartClickListener(BasicSettingsActivity screen) { this.screen = screen; }

	public void onClick(View v) {
		screen.showColorPicker();
	}
}
