package com.garretra.camera;

import android.os.Handler;
import android.os.HandlerThread;

class CameraHandlerThread extends HandlerThread {

	Handler handler = null;

	/**
	 * The thread is started in the constructor so getLooper returns a live looper for the handler.
	 */
	CameraHandlerThread() {
		super("CameraHandlerThread");
		start();
		handler = new Handler(getLooper());
	}

	synchronized void notifyWaiters() {
		notify();
	}

	/*
	 * opens the camera on this thread's looper and waits until it is open
	 */
	synchronized void openCameraSync() {
		handler.post(new OpenCameraRunnable(this));
		try {
			// The monitor is held here, and notifyWaiters is synchronized, so the notify cannot
			// run before wait releases the lock. An interrupt returns without waiting for the
			// open.
			wait();
		} catch (InterruptedException e) {
			
		}
	}
}
