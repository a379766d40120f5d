/*
 * Click handler on AboutActivity that builds a new RatingDialog for getPackageName(false) on each
 * click and shows it; the dialog is not kept between clicks.
 */
package com.garretra.camera;

import android.view.View;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.middletier.ui.RatingDialog;

/**
 * Like RateClickListener, but for getPackageName(false); shares the "rating_key" preference with
 * AboutActivity.
 */
class RateFullAppClickListener implements View.OnClickListener {
	
	final AboutActivity activity;
	
	RateFullAppClickListener(AboutActivity activity) { this.activity = activity; }

	public void onClick(View v) {
		String packageName = CameraSettings
				.getPackageName(false);
		RatingDialog ratingDialog = new RatingDialog(
				activity, packageName, "rating_key");
		ratingDialog.showRatingDialog();
	}
}
