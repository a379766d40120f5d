package com.garretra.camera;

import android.view.View;

/**
 * Opens the text border dialog through FolderDialog, which is given textBorderView.
 */
class OpenDialogClickListener implements View.OnClickListener {
	
	final BasicSettingsActivity screen;
	
	OpenDialogClickListener(BasicSettingsActivity screen) { this.screen = screen; }

	public void onClick(View v) {
		FolderDialog folderDialog = new FolderDialog(screen,
				screen.textBorderView);
		folderDialog.showTextBorderDialog();
	}
}
