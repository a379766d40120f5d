package com.garretra.camera;

import android.hardware.Camera;

class OpenCameraRunnable implements Runnable {
	
	final CameraHandlerThread thread;
	
	OpenCameraRunnable(CameraHandlerThread thr) {
		thread = thr;
	}

	@Override
	public void run() {
		// Opening here binds camera callbacks to this handler thread's looper.
		// A camera that fails to open stays null, and the screen then shows fail_connect_camera.
		try {
			AASilentCameraActivity.instance.camera = Camera.open(AASilentCameraActivity.instance.cameraId);
		} catch (RuntimeException e) {
			AASilentCameraActivity.instance.camera = null;
		}
		thread.notifyWaiters();
	}

}
