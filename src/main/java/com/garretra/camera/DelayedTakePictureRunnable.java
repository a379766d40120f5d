/*
 * Takes one picture when run. The activity's shutterLocked flag guards it, so a run while the flag
 * is still set does nothing.
 */
package com.garretra.camera;

class DelayedTakePictureRunnable implements Runnable {
	final TimestampCameraActivity activity;
	
	DelayedTakePictureRunnable(TimestampCameraActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// shutterLocked is set before takePicture, which blocks overlapping captures. Until
		// something clears it, later runs do nothing.
		if (!activity.shutterLocked){
			activity.shutterLocked = true;
			TimestampCameraActivity.setShutterBusy(false);
			activity.postCaptureBorder(true);
    		
			activity.applyRotation();
			
	        activity.camera.takePicture(activity.shutterCallback, null, activity.pictureCallback);
		}
	}
}
