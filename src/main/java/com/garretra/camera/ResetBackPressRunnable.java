package com.garretra.camera;

/**
 * Clears backPressedOnce, so the next back press counts as the first one again.
 */
class ResetBackPressRunnable implements Runnable {
	final TimestampCameraActivity owner;

	ResetBackPressRunnable(TimestampCameraActivity owner) {
		this.owner = owner;
	}

	public void run() {
		owner.backPressedOnce = false;
	}
};
