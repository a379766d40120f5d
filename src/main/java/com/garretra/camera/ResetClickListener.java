package com.garretra.camera;

import android.view.View;

/**
 * Opens the add date format dialog on the settings screen.
 */
class ResetClickListener implements View.OnClickListener {
	
	final BasicSettingsActivity screen;
	
	ResetClickListener(BasicSettingsActivity screen) { this.screen = screen; }

	public void onClick(View v) {
		screen.showAddDateFormatDialog();
	}
}
