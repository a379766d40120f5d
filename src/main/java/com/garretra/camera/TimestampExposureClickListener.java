/*
 * Exposure button handler. Each enabled click first sets exposureDelay to 3000 and then calls
 * showExposureDialog, so the value is in place before the dialog opens. A click while menuDisabled
 * is true changes neither.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Acts only while menuDisabled is false, setting a 3000 ms exposure delay before the dialog opens.
 */
class TimestampExposureClickListener implements View.OnClickListener {
	final TimestampCameraActivity activity;

	TimestampExposureClickListener(final TimestampCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TimestampCameraActivity.menuDisabled == false) {
			activity.exposureDelay = 3000;
			activity.showExposureDialog();
		}
	}
}
