/*
 * Handler for the volume-key spinner on the basic settings screen, gated on licence state. With
 * CameraSettings.premium or trial mode, it stores the chosen action as three TimestampSettings
 * flags, written at once with no separate save. Otherwise it resets the spinner.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.AdapterView;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.TimestampSettings;

/**
 * Maps the volume key spinner: row 0 does nothing, 1 is shutter, 2 is exposure, and 3 is zoom.
 * Every branch sets all three flags, so at most one is true.
 */
class VolumeKeySpinnerListener implements AdapterView.OnItemSelectedListener {

	final BasicSettingsActivity screen;
	
	VolumeKeySpinnerListener(BasicSettingsActivity screen) { this.screen = screen; }

	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long elapsedTime) {
		// Without premium or trial, the selection is forced back to row 0 and nothing is stored.
		if ((!CameraSettings.premium) && (!TimestampSettings.isTrialMode())) {
			// setSelection(0) raises another selection callback only if the row actually changes.
			// That pass takes this same branch, and with the spinner already on row 0 no further
			// callback follows.
			screen.volumeKeySpinner.setSelection(0);
		} else {
			// Example: row 3 writes exposure false, shutter false, zoom true. A position above 3
			// writes nothing.
			if (pos == 0) {
				TimestampSettings.setVolumeKeyAdjustExposure(false);
				TimestampSettings.setVolumeKeyShutter(false);
				TimestampSettings.setVolumeKeyAdjustZoom(false);
			} else if (pos == 1) {
				TimestampSettings.setVolumeKeyAdjustExposure(false);
				TimestampSettings.setVolumeKeyAdjustZoom(false);
				TimestampSettings.setVolumeKeyShutter(true);
			} else if (pos == 2) {
				// On cameras without exposure control, row 2 falls back to zoom, the same as row
				// 3.
				if (screen.supportsExposure) {
					TimestampSettings.setVolumeKeyAdjustExposure(true);
					TimestampSettings.setVolumeKeyShutter(false);
					TimestampSettings.setVolumeKeyAdjustZoom(false);
				} else {
					TimestampSettings.setVolumeKeyAdjustExposure(false);
					TimestampSettings.setVolumeKeyShutter(false);
					TimestampSettings.setVolumeKeyAdjustZoom(true);
				}
			} else if (pos == 3) {
				TimestampSettings.setVolumeKeyAdjustExposure(false);
				TimestampSettings.setVolumeKeyShutter(false);
				TimestampSettings.setVolumeKeyAdjustZoom(true);
			}
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
