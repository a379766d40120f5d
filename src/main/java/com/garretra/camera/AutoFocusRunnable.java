/*
 * Starts autofocus on the owner's camera as it is when run, passing the callback fixed at
 * construction.
 */
package com.garretra.camera;

import android.hardware.Camera;

class AutoFocusRunnable implements Runnable {
	final TimestampCameraActivity owner;
	private final Camera.AutoFocusCallback callback;

	AutoFocusRunnable(TimestampCameraActivity owner, Camera.AutoFocusCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void run() {
		owner.camera.autoFocus(callback);
	}
}
;
