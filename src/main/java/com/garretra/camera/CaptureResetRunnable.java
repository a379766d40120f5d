/*
 * Runs after a capture, reached through the callback's owner. It turns off the capture border and
 * calls setStreamMuted with false for the system stream.
 */
package com.garretra.camera;

import android.media.AudioManager;

class CaptureResetRunnable implements Runnable {
	final AutoFocusCaptureCallback parent;

	CaptureResetRunnable(AutoFocusCaptureCallback parent) {
		this.parent = parent;
	}

	public void run() {
		parent.owner.setCaptureBorder(false);
		parent.owner.setStreamMuted(AudioManager.STREAM_SYSTEM, false);
	}
}
;
