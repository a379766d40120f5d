package com.garretra.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garretra.camera.settings.CameraSettings;

/**
 * Other-apps entry of both about screens: opens the store page of the other camera app, the
 * silent camera from the timestamp camera and the timestamp camera from the silent camera.
 */
class OtherAppsClickListener implements View.OnClickListener {

	final Activity activity;

	private final String packName;

	OtherAppsClickListener(AboutActivity activity) {
		this.activity = activity;
		this.packName = "com.garretra.bestsilentcamera";
	}

	OtherAppsClickListener(SilentAboutUsActivity activity) {
		this.activity = activity;
		this.packName = CameraSettings.getPackageName(false);
	}

	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packName)));
		} catch (ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"http://play.google.com/store/apps/details?id=" + packName)));
		}
	}
}
