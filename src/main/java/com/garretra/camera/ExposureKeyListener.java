package com.garretra.camera;

import android.content.DialogInterface;
import android.hardware.Camera;
import android.view.KeyEvent;

import com.garretra.camera.settings.SilentSettings;

class ExposureKeyListener implements DialogInterface.OnKeyListener {
	
	final AASilentCameraActivity activity;
	
	ExposureKeyListener(AASilentCameraActivity act) {
		activity = act;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean consumed = false;
		// With the setting off, or for a key other than volume, the key is not consumed and the dialog
		// handles it normally.
		if (SilentSettings.isVolumeKeyAdjustExposure()
				&& (keyCode==KeyEvent.KEYCODE_VOLUME_UP || keyCode==KeyEvent.KEYCODE_VOLUME_DOWN)) {
			// adjust the exposure
			Camera.Parameters params = activity.getCameraParameters();
			// A press of volume up raises exposure one step, of volume down lowers it; their release
			// is consumed only. Targets are clamped between minExposure and maxExposure, then shifted
			// by minExposure into seek-bar progress.
			if (keyCode==KeyEvent.KEYCODE_VOLUME_UP && event.getAction()==KeyEvent.ACTION_DOWN) {
				// increase exposure
				activity.exposureSeekBar.setProgress(Math.min(
						params.getExposureCompensation()+1, activity.maxExposure)-activity.minExposure);
			} else if (event.getAction()==KeyEvent.ACTION_DOWN) {
				// decrease exposure
				activity.exposureSeekBar.setProgress(Math.max(
						params.getExposureCompensation()-1, activity.minExposure)-activity.minExposure);
			}
			consumed = true;
		}
		return consumed;
	}

}
