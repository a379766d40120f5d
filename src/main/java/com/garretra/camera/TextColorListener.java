/*
 * Text color listener for BasicSettingsActivity: each tap calls showColorPicker on it, with no
 * state kept here.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Opens the color picker on the settings screen.
 */
class TextColorListener implements View.OnClickListener {
	
	final BasicSettingsActivity screen;
	
	TextColorListener(BasicSettingsActivity screen) { this.screen = screen; }

	public void onClick(View v) {
		screen.showColorPicker();
	}
}
