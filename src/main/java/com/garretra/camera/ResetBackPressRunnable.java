package com.garretra.camera;

/**
 * Clears backPressedOnce, so the next back press counts as the first one again.
 */
class ResetBackPressRunnable implements Runnable {
	final TimestampCameraActivity owner;

	ResetBackPressRunnable(TimestampCameraActivity raw_outer) {
		owner = raw_outer;
	}

	public void run() {
		owner.backPressedOnce = false;
	}
};
