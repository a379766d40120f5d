/*
 * Click handler that opens the folder picker. The result comes back through the settings
 * activity's onActivityResult under directoryRequestCode.
 */
package com.garretra.camera;

import android.content.Intent;
import android.view.View;

import com.garretra.middletier.ui.SelectFolderActivity;

class FolderPickClickListener implements View.OnClickListener {
	final SilentSettingsActivity activity;

	FolderPickClickListener(SilentSettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(this.activity.getBaseContext(), SelectFolderActivity.class);
		activity.startActivityForResult(i, SilentSettingsActivity.directoryRequestCode);
	}

}
