/*
 * Click listener for BasicSettingsActivity. Each tap builds a new dialog and shows it, so a dialog
 * opened earlier is not reused.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Opens the text border dialog through TextBorderDialog, which is given textBorderView.
 */
class TextBorderListener implements View.OnClickListener {
	
	final BasicSettingsActivity screen;
	
	TextBorderListener(BasicSettingsActivity screen) { this.screen = screen; }

	public void onClick(View v) {
		TextBorderDialog dialog = new TextBorderDialog(screen,
				screen.textBorderView);
		dialog.showTextBorderDialog();
	}
}
