/*
 * Runs the same capture steps as the autofocus callback, but as a plain Runnable with no autofocus
 * step. It posts a ResetCameraRunnable 1.5 seconds after the picture is requested.
 */
package com.garretra.camera;

class AutoFocusCaptureRunnable implements Runnable {
	final TimestampCameraActivity owner;

	AutoFocusCaptureRunnable(TimestampCameraActivity owner) {
		this.owner = owner;
	}

	public void run() {
		if (!owner.shutterLocked) {
			owner.shutterLocked = true;
			TimestampCameraActivity.setShutterBusy(false);
			owner.postCaptureBorder(true);
			owner.applyRotation();
			owner.camera.takePicture(null, null,
					owner.pictureCallback);

			TimestampCameraActivity.uiHandler.postDelayed(new ResetCameraRunnable(this), 1500);
		}
	}
}
;
