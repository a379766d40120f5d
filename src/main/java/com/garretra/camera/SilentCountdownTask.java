/*
 * Timer task for the silent self-timer. It alternates hiding and showing the red dot through
 * TimestampCameraActivity.uiHandler. On the final tick it cancels and clears the activity's
 * countdownTimer and calls scheduleCapture.
 */
package com.garretra.camera;

import android.os.Message;

import java.util.TimerTask;

/**
 * Silent countdown, run every 500 ms. Even ticks send msgHideRedDot and odd ticks send msgShowRedDot.
 */
class SilentCountdownTask extends TimerTask {
	/**
	 * tick counts runs from 0 and is tested before it is incremented, so the first run hides the
	 * dot.
	 */
	int tick = 0;
	final CaptureClickListener captureListener;
	
	SilentCountdownTask(CaptureClickListener captureListener) {
		this.captureListener = captureListener;
	}
	
	@Override
	public void run() {
		if (tick % 2 == 0) {
			Message msg = Message.obtain(TimestampCameraActivity.uiHandler, TimestampCameraActivity.msgHideRedDot);
			TimestampCameraActivity.uiHandler.sendMessage(msg);
			// Ends on tick timerSeconds * 2. For example, 3 seconds ends on tick 6, 3000 ms after
			// the start.
			if (tick == captureListener.activity.timerSeconds * 2) {
				// Cancelling the Timer from inside its own task stops further runs, so
				// scheduleCapture is reached only once per countdown.
				captureListener.activity.countdownTimer.cancel();
				captureListener.activity.countdownTimer = null;
				captureListener.activity.scheduleCapture();
			}
		} else {
			Message msg = Message.obtain(TimestampCameraActivity.uiHandler, TimestampCameraActivity.msgShowRedDot);
			TimestampCameraActivity.uiHandler.sendMessage(msg);
		}		
		tick++;
	}

}
