package com.garretra.camera;

import android.content.Intent;
import android.view.View;

import com.garretra.camera.settings.SilentSettings;

class ViewImagesClickListener implements View.OnClickListener {
	final AASilentCameraActivity activity;

	ViewImagesClickListener(AASilentCameraActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clicks are ignored while buttonsBusy is set; otherwise images from SilentSettings'
	 * directory are shown.
	 */
	public void onClick(View v) {
		if (AASilentCameraActivity.buttonsBusy)
			return;
		Intent intent = new Intent(activity.getBaseContext(), ViewImagesActivity.class);
		intent.putExtra("directory", SilentSettings.getDirectory());
		activity.startActivity(intent);
	}
};
