package com.garretra.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garretra.camera.settings.CameraSettings;

/**
 * Upgrade entry of the trial's about screen: opens the store page of the paid app, as
 * BasicSettingsActivity.upgrade does.
 */
class UpgradeClickListener implements View.OnClickListener {

	final AboutActivity activity;

	UpgradeClickListener(AboutActivity activity) { this.activity = activity; }

	public void onClick(View v) {
		String packName = CameraSettings.getPackageName(false);
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packName)));
		} catch (ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"http://play.google.com/store/apps/details?id=" + packName)));
		}
	}
}
