package com.garretra.camera;

import android.media.AudioManager;

/**
 * Runs after the picture delay: unlocks the shutter and unmutes the system stream.
 */
class TakePictureFollowUp implements Runnable {
	
	final TakePictureTask task;
	
	TakePictureFollowUp(TakePictureTask task) { this.task = task; }

	public void run() {
		task.camera.setShutterBusy(false);
		task.camera.setStreamMuted(AudioManager.STREAM_SYSTEM, false);
	}
}
