package com.garretra.camera;

import android.content.Intent;
import android.view.View;

import com.garretra.camera.settings.SilentSettings;
import com.garretra.middletier.ui.GalleryActivity;

class GalleryClickListener implements View.OnClickListener {
	final AASilentCameraActivity activity;

	GalleryClickListener(AASilentCameraActivity activity) {
		this.activity = activity;
	}

	/**
	 * Unlike the other buttons, this one has no buttonsBusy check; the gallery opens with ads
	 * switched on.
	 */
	public void onClick(View v) {
		Intent intent = new Intent(activity.getBaseContext(), GalleryActivity.class);
		intent.putExtra("directory", SilentSettings.getDirectory());
		intent.putExtra("showAds", true);
		intent.putExtra("adsID", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		activity.startActivity(intent);
	}

};
