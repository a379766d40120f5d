/*
 * Countdown that, when it expires, dismisses the owner's exposure dialog and sets the field to
 * null so the owner no longer refers to it; ticks do nothing.
 */
package com.garretra.camera;

import android.os.CountDownTimer;

class DialogCloseTimer extends CountDownTimer {
	final TimestampCameraActivity owner;

	DialogCloseTimer(TimestampCameraActivity owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	public void onFinish() {
		owner.exposureDialog.dismiss();
		owner.exposureDialog = null;
	}

	public void onTick(long millisUntilFinished) {
	}
};
