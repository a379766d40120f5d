/*
 * Updates the saving progress dialog of the current select activity from the static index and path
 * fields whenever a message with code 100 arrives.
 */
package com.garretra.silentcamera;

import android.os.Handler;
import android.os.Message;

class BurstShotsHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// progress update while photos are being saved
		if (msg.what == 100) {
			BurstShotsSelectActivity.instance.savingDialog.setProgress(BurstShotsSelectActivity.pendingIndex);
			BurstShotsSelectActivity.instance.savingDialog.setMessage(BurstShotsSelectActivity.pendingPath);
		}
	}
}
