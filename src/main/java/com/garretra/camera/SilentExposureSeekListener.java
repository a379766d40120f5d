/*
 * Seek bar listener for the silent camera's exposure dialog. Each progress change writes the
 * compensation to the camera, shows the value in EV on the label, and restarts the countdown that
 * closes the dialog.
 */
package com.garretra.camera;

import android.hardware.Camera;
import android.widget.SeekBar;
import android.widget.TextView;

class SilentExposureSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final AASilentCameraActivity activity;
	/**
	 * exposureStep is the EV size of one compensation step. For example, step 0.5 with
	 * compensation 3 shows "+1.5".
	 */
	private final float exposureStep;
	private final TextView label;
	
	SilentExposureSeekListener(AASilentCameraActivity act, float step, TextView lbl) {
		activity = act;
		exposureStep = step;
		label = lbl;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Parameters are read, changed and written back on every move, so the camera must be open
		// while the dialog is shown.
		Camera.Parameters params = activity.camera.getParameters();
		// Progress is offset by minExposure: progress 0 gives minExposure. With minExposure -12,
		// progress 12 gives compensation 0.
		params.setExposureCompensation(
				activity.minExposure+progress);
		activity.camera.setParameters(params);
		// Steps are scaled by exposureStep and rounded. Only positive values need an explicit "+".
		float exp = activity.roundToHundredths(
				params.getExposureCompensation()*exposureStep);
		if (exp>0.0f) {
			label.setText("+"+exp);
		} else {
			label.setText(""+exp);
		}
		// Restarting the timer on every change dismisses the dialog only after exposureDelayMs
		// with no movement. exposureCountdown must be non-null here.
		activity.exposureCountdown.cancel();
		activity.exposureCountdown = 
				new ExposureTimer(this, activity.exposureDelayMs, 1000).start();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
