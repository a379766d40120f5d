/*
 * Finishes the activity given at construction when a dialog button is pressed; the dialog and
 * button arguments are not used.
 */
package com.garretra.camera;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
	final AASilentCameraActivity activity;

	FinishActivityListener(AASilentCameraActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
};
