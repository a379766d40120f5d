package com.garretra.camera;

class UpdateRunnable implements Runnable {
	
	final AASilentCameraActivity activity;
	
	UpdateRunnable(AASilentCameraActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		// Runs takePicture on whichever thread executes this Runnable.
		activity.takePicture();
	}
}
