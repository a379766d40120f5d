/*
 * Drives the visible countdown for the timestamp camera: each run alternates between hiding and
 * showing the red dot through uiHandler, and on the final even tick it tears down countdownTimer
 * and hands off to scheduleFocusLock.
 */
package com.garretra.camera;

import android.os.Message;

import java.util.TimerTask;

/**
 * Same countdown as SilentCountdownTask, but odd ticks also play shutterBeep, and the end
 * schedules a focus lock instead of a capture.
 */
class BeepingCountdownTask extends TimerTask {
	/**
	 * Counts runs from 0; the last tick is timerSeconds * 2, e.g. tick 6 when timerSeconds is 3,
	 * and odd ticks such as 1, 3 and 5 beep.
	 */
	int tick = 0;
	final CaptureClickListener captureListener;
	
	BeepingCountdownTask(CaptureClickListener captureListener) {
		this.captureListener = captureListener;
	}
	
	@Override
	public void run() {
		if (tick % 2 == 0) {
			Message msg = Message.obtain(TimestampCameraActivity.uiHandler, TimestampCameraActivity.msgHideRedDot);
			TimestampCameraActivity.uiHandler.sendMessage(msg);
			if (tick == captureListener.activity.timerSeconds * 2) {
				// Cancelling the timer stops further runs of this task.
				captureListener.activity.countdownTimer.cancel();
				captureListener.activity.countdownTimer = null;
				captureListener.activity.scheduleFocusLock();
			}
		} else {
			Message msg = Message.obtain(TimestampCameraActivity.uiHandler, TimestampCameraActivity.msgShowRedDot);
			TimestampCameraActivity.uiHandler.sendMessage(msg);
			TimestampCameraActivity.shutterBeep.start();
		}		
		tick++;
	}

}
