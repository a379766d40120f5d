package com.garretra.camera;

import android.view.View;

import com.garretra.middletier.ui.RateAppDialog;

class RateAppClickListener implements View.OnClickListener {
	final SilentAboutUsActivity activity;

	RateAppClickListener(SilentAboutUsActivity silentAboutUsActivity) {
		this.activity = silentAboutUsActivity;
	}
	@Override
	public void onClick(View v) {
		// Uses this app's store package id. The second string is passed through to RateAppDialog.
		RateAppDialog rateApp = new RateAppDialog(activity, "com.garretra.bestsilentcamera", "rating_key");
		rateApp.showRatingDialog();
	}
}
