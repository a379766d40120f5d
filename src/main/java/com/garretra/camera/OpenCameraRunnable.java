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
		AASilentCameraActivity.instance.camera = Camera.open(AASilentCameraActivity.instance.cameraId);
		thread.notifyWaiters();
	}

}
