package com.garretra.camera;

import android.media.AudioManager;

/**
 * Unmutes STREAM_SYSTEM and passes false to setMenuLocked when run.
 */
class ResetCameraRunnable implements Runnable {
	
	final AutoFocusCaptureRunnable owner;
	
	ResetCameraRunnable(AutoFocusCaptureRunnable runnable) {
		owner = runnable;
	}

	@Override
	public void run() {
		owner.owner.setMenuLocked(false);
		owner.owner.setStreamMuted(AudioManager.STREAM_SYSTEM, false);
	}

}
