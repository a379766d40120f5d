/*
 * Handles the GIF dialog's cancel button by doing nothing, so the dialog just closes.
 */
package com.garretra.silentcamera;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final BurstShotsSelectActivity activity;

	CancelClickListener(BurstShotsSelectActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {}
}
