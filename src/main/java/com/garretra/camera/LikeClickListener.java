/*
 * Opens a store page through AppLauncher. The constructor used fixes which package:
 * CameraSettings.getPackageName with the trial flag for AboutActivity, a fixed package id for
 * SilentAboutUsActivity.
 */
package com.garretra.camera;

import android.app.Activity;
import android.view.View;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.middletier.utils.AppLauncher;

/**
 * Like entry of both about screens: opens the store page of the screen's own app, the package id
 * its rating entry uses.
 */
class LikeClickListener implements View.OnClickListener {

	final Activity activity;

	/**
	 * Chosen once at construction; a later change to CameraSettings.trial does not alter it.
	 */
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
		AppLauncher.openStorePage(activity, packName);
	}
}
