/*
 * Forwards a click to the held activity's showResolutionMenu. The gate is the static menuDisabled
 * flag, the same one the other Timestamp menu buttons check.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Opens the resolution menu, and only while menuDisabled is false.
 */
class TimestampResolutionMenuClickListener implements View.OnClickListener {
	final TimestampCameraActivity activity;

	TimestampResolutionMenuClickListener(final TimestampCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TimestampCameraActivity.menuDisabled == false) {
			activity.showResolutionMenu();
		}
	}
}
