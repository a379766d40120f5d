/*
 * Opens SelectFolderActivity for a result under REQUEST_PHOTO_DIRECTORY. The chosen folder comes
 * back to BasicSettingsActivity's onActivityResult with that request code.
 */
package com.garretra.camera;

import android.content.Intent;
import android.view.View;

import com.garretra.middletier.ui.SelectFolderActivity;

class SelectFolderClickListener implements View.OnClickListener {
	
	final BasicSettingsActivity screen;
	
	SelectFolderClickListener(BasicSettingsActivity screen) { this.screen = screen; }

	public void onClick(View v) {
		Intent dircIntent = new Intent(screen.getBaseContext(),
				SelectFolderActivity.class);
		screen.startActivityForResult(dircIntent,
				BasicSettingsActivity.REQUEST_PHOTO_DIRECTORY);
	}
}
