package com.garretra.camera;

/**
 * Fires the shutter once per lock; shutterLocked stops a repeated post from taking a second
 * picture.
 */
class TakePictureTask implements Runnable {
	
	final TimestampCameraActivity camera;
	
	TakePictureTask(TimestampCameraActivity camera) { this.camera = camera; }

	public void run() {
		if (!camera.shutterLocked) {
			camera.shutterLocked = true;
			TimestampCameraActivity.setShutterBusy(false);
			camera.postCaptureBorder(true);
			camera.applyRotation();
			camera.camera.takePicture(null, null, camera.pictureCallback);
			// About 1.5 s later, the follow-up unlocks the shutter and unmutes the system stream.
			TimestampCameraActivity.uiHandler.postDelayed(new TakePictureFollowUp(this), 1500L);
		}
	}
}
