/*
 * Applies seek bar movement to camera exposure: progress is an offset from minExposure, written
 * into the camera parameters, then read back, scaled by exposureStep and shown with a sign. Each
 * change also restarts the timer that closes the exposure dialog after exposureDelay.
 */
package com.garretra.camera;

import android.hardware.Camera;
import android.widget.SeekBar;
import android.widget.TextView;

class ExposureSeekListener implements SeekBar.OnSeekBarChangeListener {
	final TimestampCameraActivity owner;
	private final float exposureStep;
	private final TextView valueLabel;

	ExposureSeekListener(TimestampCameraActivity owner, float exposureStep,
			TextView valueLabel) {
		this.owner = owner;
		this.exposureStep = exposureStep;
		this.valueLabel = valueLabel;
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		Camera.Parameters param = owner.camera.getParameters();

		// Progress 0 maps to minExposure; for example, minExposure -2 and progress 3 give
		// compensation 1.
		param.setExposureCompensation(owner.minExposure + progress);

		owner.camera.setParameters(param);
		// The label uses the value read back from param. Compensation 1 with step 0.5 shows +0.5,
		// and zero shows 0.0 with no sign.
		float value = owner.roundTo2Decimals(
				param.getExposureCompensation() * exposureStep);
		if (value > 0)
			valueLabel.setText("+" + value);
		else
			valueLabel.setText(value + "");
		// Restart the timer that closes the exposure dialog
		owner.exposureCountDown.cancel();
		owner.exposureCountDown = new ExposureCloseTimer(this, owner.exposureDelay, 1000)
				.start();
	}
};
