package com.garretra.camera;

import android.view.View;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.middletier.utils.AppLauncher;

/**
 * Passes getPackageName(true) to AppLauncher.shareApp in trial and full builds alike.
 */
class ShareClickListener implements View.OnClickListener {
	
	final AboutActivity activity;
	
	ShareClickListener(AboutActivity activity) { this.activity = activity; }

	public void onClick(View v) {
		AppLauncher.shareApp(activity,
				CameraSettings.getPackageName(true));
	}
}
