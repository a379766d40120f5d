/*
 * Click handler that only forwards to the settings screen's showAddDateFormatDialog; it keeps the
 * screen reference and no other state.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Opens the add date format dialog on the settings screen.
 */
class AddDateFormatListener implements View.OnClickListener {
	
	final BasicSettingsActivity screen;
	
	AddDateFormatListener(BasicSettingsActivity screen) { this.screen = screen; }

	public void onClick(View v) {
		screen.showAddDateFormatDialog();
	}
}
