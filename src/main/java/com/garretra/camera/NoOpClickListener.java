/*
 * Dialog button handler that does nothing when pressed, leaving only the dialog's own behaviour.
 */
package com.garretra.camera;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final TimestampCameraActivity owner;

	NoOpClickListener(TimestampCameraActivity owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
};
