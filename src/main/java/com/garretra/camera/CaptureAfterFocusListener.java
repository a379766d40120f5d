/*
 * Auto-focus callback for AASilentCameraActivity that turns a finished focus into a capture: it
 * marks the activity as capturing, leaves super-silent mode, updates the capture UI, then
 * registers the activity for one preview frame.
 */
package com.garretra.camera;

import android.hardware.Camera;

import com.garretra.camera.settings.SilentSettings;

/**
 * auto focus callback that starts the capture once focusing has finished
 */
class CaptureAfterFocusListener implements Camera.AutoFocusCallback {

	final AASilentCameraActivity activity;
	
	CaptureAfterFocusListener(AASilentCameraActivity act) {
		activity = act;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// Ignored while a capture is in progress, so repeated callbacks start at most one capture.
		// A failed focus still captures; only the beep depends on success.
		if (!activity.isCapturing) {
			if (success&&!SilentSettings.isMute()) {
				// play the focus sound effect
				AASilentCameraActivity.focusBeepPlayer.start();
			}
			// now have the camera take the photo
			activity.isCapturing = true;
			AASilentCameraActivity.isSuperSilentCaptureMode = false;
			activity.postCaptureUi(true);
			// One-shot: the activity receives a single preview frame as the capture.
			activity.camera.setOneShotPreviewCallback(activity);
		}
	}

}
