/*
 * Resets AASilentCameraActivity's backPressedOnce flag when run; it touches no other state.
 */
package com.garretra.camera;

class BackPressResetRunnable implements Runnable {
	
	final AASilentCameraActivity activity;
	
	BackPressResetRunnable(AASilentCameraActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		// Clears the flag, so the next back press counts as a first one.
		activity.backPressedOnce = false;
	}

}
