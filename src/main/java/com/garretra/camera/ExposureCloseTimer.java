/*
 * Countdown started by the exposure seek listener. When it expires, it reaches the owner through
 * the listener, dismisses the exposure dialog and sets that field to null; ticks do nothing.
 */
package com.garretra.camera;

import android.os.CountDownTimer;

class ExposureCloseTimer extends CountDownTimer {
	final ExposureSeekListener parent;

	ExposureCloseTimer(ExposureSeekListener parent, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.parent = parent;
	}

	public void onFinish() {
		parent.owner.exposureDialog.dismiss();
		parent.owner.exposureDialog = null;
	}

	public void onTick(long millisUntilFinished) {
	}
};
