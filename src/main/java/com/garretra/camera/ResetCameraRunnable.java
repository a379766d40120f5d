package com.garretra.camera;

import android.media.AudioManager;

/**
 * Unmutes STREAM_SYSTEM and passes false to setShutterBusy when run.
 */
class ResetCameraRunnable implements Runnable {
	
	final AutoFocusCaptureRunnable owner;
	
	ResetCameraRunnable(AutoFocusCaptureRunnable runnable) {
		owner = runnable;
	}

	@Override
	public void run() {
		owner.owner.setShutterBusy(false);
		owner.owner.setStreamMuted(AudioManager.STREAM_SYSTEM, false);
	}

}
