/*
 * Click handler on TimestampCameraActivity whose only job is to open the edit-settings dialog; the
 * static menuDisabled flag, read at click time, is the gate.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Opens the edit-settings dialog, and only while menuDisabled is false.
 */
class EditSettingsClickListener implements View.OnClickListener {
	final TimestampCameraActivity activity;

	EditSettingsClickListener(final TimestampCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TimestampCameraActivity.menuDisabled == false) {
			activity.showEditSettingsDialog();
		}
	}
}
