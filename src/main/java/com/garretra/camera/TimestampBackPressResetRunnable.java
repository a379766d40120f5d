/*
 * onBackPressed posts this with a 2000 ms delay, so a second back press must come within that
 * window to finish the activity.
 */
package com.garretra.camera;

/**
 * Clears backPressedOnce, so the next back press counts as the first one again.
 */
class TimestampBackPressResetRunnable implements Runnable {
	final TimestampCameraActivity owner;

	TimestampBackPressResetRunnable(TimestampCameraActivity owner) {
		this.owner = owner;
	}

	public void run() {
		owner.backPressedOnce = false;
	}
};
