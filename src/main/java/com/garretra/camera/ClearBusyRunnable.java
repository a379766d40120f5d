package com.garretra.camera;

class ClearBusyRunnable implements Runnable {
	
	final AASilentCameraActivity activity;
	
	ClearBusyRunnable(AASilentCameraActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		// Clears the flag, so the next back press counts as a first one.
		activity.backPressedOnce = false;
	}

}
