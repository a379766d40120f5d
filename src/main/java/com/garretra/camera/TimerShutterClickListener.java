package com.garretra.camera;

import android.view.View;

/**
 * Acts only while menuHidden is false, setting a 3000 ms exposure delay before the dialog opens.
 */
class TimerShutterClickListener implements View.OnClickListener {
	final TimestampCameraActivity activity;

	TimerShutterClickListener(final TimestampCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TimestampCameraActivity.menuHidden == false) {
			activity.exposureDelay = 3000;
			activity.showExposureDialog();
		}
	}
}
