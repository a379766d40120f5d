package com.garretra.camera;

import android.hardware.Camera;

class AutoFocusRunnable implements Runnable {
	final TimestampCameraActivity owner;
	private final Camera.AutoFocusCallback callback;

	AutoFocusRunnable(TimestampCameraActivity raw_outer, Camera.AutoFocusCallback set_param_callback) {
		owner = raw_outer;
		callback = set_param_callback;
	}

	/**
	 * The camera must be open; results go to the callback given at construction.
	 */
	public void run() {
		owner.camera.autoFocus(callback);
	}
}
;
