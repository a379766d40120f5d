/*
 * Dialog click listener whose handler is empty, so a click has no effect beyond the dialog's own
 * handling.
 */
package com.garretra.camera;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final AASilentCameraActivity activity;

	CancelClickListener(AASilentCameraActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
