/*
 * Opens a RatingDialog for CameraSettings.getPackageName(true) with the preference key
 * "rating_key". That is the same key AboutActivity checks to decide whether to list the Rate item.
 */
package com.garretra.camera;

import android.view.View;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.middletier.ui.RatingDialog;

class RateClickListener implements View.OnClickListener {
	
	final AboutActivity activity;
	
	RateClickListener(AboutActivity activity) { this.activity = activity; }

	public void onClick(View v) {
		String packageName = CameraSettings
				.getPackageName(true);
		RatingDialog ratingDialog = new RatingDialog(
				activity, packageName, "rating_key");
		ratingDialog.showRatingDialog();
	}
}
