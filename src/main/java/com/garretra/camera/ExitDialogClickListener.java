/*
 * Handles the exit dialog: it sets keepProcessing on the activity and then finishes it, ignoring
 * which button was pressed.
 */
package com.garretra.camera;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
	
	final TimestampCameraActivity activity;
	
	ExitDialogClickListener(TimestampCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.keepProcessing = true;
		activity.finish();
	}

}
