/*
 * Opens the settings screen for a result, unless the menu is disabled or photos are still waiting
 * in the processing queue, in which case an alert asks the user to wait. Trial mode opens
 * BasicSettingsActivity and other modes open SettingsActivity, each told whether exposure and zoom
 * are supported.
 */
package com.garretra.camera;

import android.content.Intent;
import android.view.View;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.DialogHelper;
import com.garretra.res.StringResources;

class ShowSettingsClickListener implements View.OnClickListener {
	
	final TimestampCameraActivity activity;
	
	ShowSettingsClickListener(TimestampCameraActivity timestampCameraActivity) {
		activity = timestampCameraActivity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (TimestampCameraActivity.menuDisabled) {
			return;
		}
		
		if (!activity.processingQueue.isEmpty()) {
			// If the photo queue is not empty, ask user wait to finish.
			DialogHelper dialogHelper = new DialogHelper(activity);
			dialogHelper.showAlert(null, LocalizedStrings.getString(StringResources.processing_queue_not_empty), LocalizedStrings.getString(android.R.string.ok));
			return;
		}
		
		Intent intent;
		if (CameraSettings.trial) {
			intent = new Intent(activity, BasicSettingsActivity.class);
		} else {
			intent = new Intent(activity, SettingsActivity.class);
		}
		
		intent.putExtra("supportExposure", activity.exposureSupported);
		intent.putExtra("supportZoom", activity.zoomSupported);
		// requestSettingsChange is the request code that the result comes back with.
		activity.startActivityForResult(intent, TimestampCameraActivity.requestSettingsChange);

	}

}
