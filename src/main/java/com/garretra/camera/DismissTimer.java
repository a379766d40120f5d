/*
 * The countdown ticks do nothing, so only the final expiry acts.
 */
package com.garretra.camera;

import android.os.CountDownTimer;

/*
 * dismisses the exposure dialog when the countdown finishes
 */
class DismissTimer extends CountDownTimer {
	
	final AASilentCameraActivity activity;
	
	DismissTimer(AASilentCameraActivity act, long millisInFuture, 
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = act;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}

	@Override
	public void onFinish() {
		// The field is cleared after dismissing so that other code can see that no exposure dialog
		// is open.
		activity.exposureDialog.dismiss();
		activity.exposureDialog = null;
	}
}
