package com.garretra.camera;

import android.content.DialogInterface;
import android.hardware.Camera;
import android.view.KeyEvent;

import com.garretra.camera.settings.TimestampSettings;

class VolumeKeyExposureListener implements DialogInterface.OnKeyListener {
	final TimestampCameraActivity owner;

	VolumeKeyExposureListener(TimestampCameraActivity owner) {
		this.owner = owner;
	}

	/**
	 * Only a volume key with the volume-key setting on is consumed, stepping once at its press;
	 * otherwise false leaves the key to the dialog.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		if (TimestampSettings.isVolumeKeyAdjustExposure()
				&& (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			Camera.Parameters param = owner.getCameraParameters();

			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
				// Progress is compensation minus minExposure: compensation 2 with minExposure -12
				// gives 14, capped at maxExposure.
				owner.exposureSeekBar.setProgress(
						Math.min(param.getExposureCompensation() + 1, owner.maxExposure)
								- owner.minExposure);
			} else if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// Volume down lowers by one step, never below minExposure.
				owner.exposureSeekBar.setProgress(
						Math.max(param.getExposureCompensation() - 1, owner.minExposure)
								- owner.minExposure);
			}
			result = true;
		}
		return result;
	}
};
