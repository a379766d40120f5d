/*
 * When autofocus reports back, whether or not it succeeded, this takes one picture through the
 * owner's pictureCallback with the capture border shown. It then schedules CaptureResetRunnable
 * 1.5 seconds later.
 */
package com.garretra.camera;

import android.hardware.Camera;

class AutoFocusCaptureCallback implements Camera.AutoFocusCallback {
	final TimestampCameraActivity owner;

	AutoFocusCaptureCallback(TimestampCameraActivity owner) {
		this.owner = owner;
	}

	public void onAutoFocus(boolean success, Camera camera) {
		// shutterLocked is set before takePicture, so any later callback skips the capture for as
		// long as the flag stays set.
		if (!owner.shutterLocked) {
			owner.shutterLocked = true;
			TimestampCameraActivity.setShutterBusy(false);
			owner.postCaptureBorder(true);
			owner.applyRotation();
			owner.camera.takePicture(null, null,
					owner.pictureCallback);

			TimestampCameraActivity.uiHandler.postDelayed(new CaptureResetRunnable(this), 1500);
		}
	}
}
;
