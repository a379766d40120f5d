package com.garretra.camera;

import android.view.View;

/**
 * Opens the edit-settings dialog, and only while menuHidden is false.
 */
class EditSettingsClickListener implements View.OnClickListener {
	final TimestampCameraActivity activity;

	EditSettingsClickListener(final TimestampCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TimestampCameraActivity.menuHidden == false) {
			activity.showEditSettingsDialog();
		}
	}
}
