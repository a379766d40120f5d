/*
 * Runnable wrapper that calls AASilentCameraActivity.takePicture, so a capture can be posted or
 * scheduled like any other task.
 */
package com.garretra.camera;

class PressShutterRunnable implements Runnable {
	
	final AASilentCameraActivity activity;
	
	PressShutterRunnable(AASilentCameraActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		// Runs takePicture on whichever thread executes this Runnable.
		activity.takePicture();
	}
}
