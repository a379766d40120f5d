/*
 * Opens SettingsActivity for a result under requestSettingsChange, passing whether the camera
 * supports exposure and zoom; the result comes back through the owner's onActivityResult.
 */
package com.garretra.camera;

import android.content.DialogInterface;
import android.content.Intent;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
	final TimestampCameraActivity owner;

	OpenSettingsClickListener(TimestampCameraActivity owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner, SettingsActivity.class);
		intent.putExtra("supportExposure", owner.exposureSupported);
		intent.putExtra("supportZoom", owner.zoomSupported);
		owner.startActivityForResult(intent, TimestampCameraActivity.requestSettingsChange);
	}
};
