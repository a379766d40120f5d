package com.garretra.camera;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
	final AASilentCameraActivity activity;

	AboutUsClickListener(AASilentCameraActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Clicks are ignored while buttonsBusy is set; otherwise the About screen opens.
		if (AASilentCameraActivity.buttonsBusy)
			return;
		Intent intent = new Intent(activity.getBaseContext(), SilentAboutUsActivity.class);
		activity.startActivity(intent);
	}
};
