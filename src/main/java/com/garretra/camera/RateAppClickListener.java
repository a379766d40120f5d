package com.garretra.camera;

import android.view.View;

import com.garretra.middletier.ui.RatingDialog;

class RateAppClickListener implements View.OnClickListener {
	final SilentAboutUsActivity activity;

	RateAppClickListener(SilentAboutUsActivity silentAboutUsActivity) {
		this.activity = silentAboutUsActivity;
	}
	@Override
	public void onClick(View v) {
		// Uses this app's store package id. The second string is passed through to RatingDialog.
		RatingDialog rateApp = new RatingDialog(activity, "com.garretra.bestsilentcamera", "rating_key");
		rateApp.showRatingDialog();
	}
}
