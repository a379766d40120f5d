package com.garretra.camera;

import android.hardware.Camera;
import android.widget.SeekBar;
import android.widget.TextView;

class SilentExposureSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final AASilentCameraActivity activity;
	private final float zoomFactor;
	private final TextView label;
	
	SilentExposureSeekListener(AASilentCameraActivity act, float factor, TextView lbl) {
		activity = act;
		zoomFactor = factor;
		label = lbl;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		Camera.Parameters params = activity.camera.getParameters();
		// Progress is offset by maxExposure: progress 0 gives maxExposure. With maxExposure -12,
		// progress 12 gives compensation 0.
		params.setExposureCompensation(
				activity.maxExposure+progress);
		activity.camera.setParameters(params);
		// Steps are scaled by zoomFactor and rounded. Only positive values need an explicit "+".
		float exp = activity.roundToHundredths(
				params.getExposureCompensation()*zoomFactor);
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
