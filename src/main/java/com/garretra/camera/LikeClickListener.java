package com.garretra.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garretra.camera.settings.CameraSettings;

/**
 * Like entry of both about screens: opens the store page of the screen's own app, the package id
 * its rating entry uses.
 */
class LikeClickListener implements View.OnClickListener {

	final Activity activity;

	private final String packName;

	LikeClickListener(AboutActivity activity) {
		this.activity = activity;
		this.packName = CameraSettings.getPackageName(CameraSettings.trial);
	}

	LikeClickListener(SilentAboutUsActivity activity) {
		this.activity = activity;
		this.packName = "com.garretra.bestsilentcamera";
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
