/*
 * Countdown timer owned by a SilentExposureSeekListener; on expiry it dismisses the activity's
 * exposure dialog and clears that field, and its ticks do nothing.
 */
package com.garretra.camera;

import android.os.CountDownTimer;

class ExposureTimer extends CountDownTimer {
	
	final SilentExposureSeekListener owner;

	ExposureTimer(SilentExposureSeekListener listener, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = listener;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}

	@Override
	public void onFinish() {
		owner.activity.exposureDialog.dismiss();
		owner.activity.exposureDialog = null;
	}
}
