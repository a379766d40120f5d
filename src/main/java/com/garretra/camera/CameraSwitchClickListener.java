/*
 * Switches between camera 0 and camera 1 when tapped, keeping the menu disabled from start to end.
 * It saves the current camera's flattened parameters and the timer, silent and focus settings to
 * preferences. It then releases that camera, opens the other one, reapplies settings and restarts
 * the preview.
 */
package com.garretra.camera;

import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.garretra.middletier.utils.PreferenceUtils;

import java.io.IOException;

class CameraSwitchClickListener implements View.OnClickListener {
	
	final TimestampCameraActivity activity;

	CameraSwitchClickListener(TimestampCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (TimestampCameraActivity.menuDisabled) {
			return;
		}
		
		TimestampCameraActivity.setMenuEnabled(false);
		
		// Parameters are saved under the key of the camera being left, before it is released: id 0
		// goes to BACK_CAMERA_PARAMS and any other id to FRONT_CAMERA_PARAMS.
		String cameraParams = activity.getCameraParameters().flatten();
		if (activity.cameraId == 0) {
			PreferenceUtils.putString(activity, "BACK_CAMERA_PARAMS", cameraParams);
		} else {
			PreferenceUtils.putString(activity, "FRONT_CAMERA_PARAMS", cameraParams);
		}
		PreferenceUtils.putString(activity, "TIMER",  "" + activity.timerSeconds);
		PreferenceUtils.putString(activity, "SILENT", "" + activity.silentMode);
		PreferenceUtils.putString(activity, "FOCUS_MODE",  activity.focusMode);
		
		// The callback is cleared and the preview stopped only if it is running; release then
		// frees the device before the other id is opened.
		if (activity.previewRunning) {
			activity.camera.setPreviewCallback(null);
			activity.camera.stopPreview();
		}
		activity.camera.release();
		activity.camera = null;
		activity.previewRunning = false;
		
		// Ids toggle 0 to 1, and any other value to 0.
		if (activity.cameraId == 0) {
			activity.cameraId = 1;
			activity.camera = Camera.open(activity.cameraId);
		} else {
			activity.cameraId = 0;
			activity.camera = Camera.open(activity.cameraId);
		}
		activity.applyCameraSettings();
		
		// If attaching the preview surface fails, a toast shows the error and the switch still
		// continues.
		try {
			activity.camera.setPreviewDisplay(activity.holder);
		} catch (IOException e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
		activity.updatePreviewSize();
		activity.startPreviewIfReady();
		
		TimestampCameraActivity.setMenuEnabled(true);
	}

}
