/*
 * Dialog button listener that marks the camera as failed on the activity and then finishes the
 * activity.
 */
package com.garretra.camera;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	
	final AASilentCameraActivity activity;
	
	ExitClickListener(AASilentCameraActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.cameraFailed = true;
		activity.finish();
	}

}
