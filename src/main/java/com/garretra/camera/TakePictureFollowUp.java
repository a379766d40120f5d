package com.garretra.camera;

import android.media.AudioManager;

/**
 * Runs after the picture delay: turns the shutter sound off and unmutes the system stream.
 */
class TakePictureFollowUp implements Runnable {
	
	final TakePictureTask task;
	
	TakePictureFollowUp(TakePictureTask task) { this.task = task; }

	public void run() {
		task.camera.enableShutterSound(false);
		task.camera.setStreamMuted(AudioManager.STREAM_SYSTEM, false);
	}
}
