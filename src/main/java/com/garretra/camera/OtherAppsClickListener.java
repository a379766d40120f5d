/*
 * Opens a store page through AppLauncher, with the package fixed by the constructor: a fixed
 * package id for AboutActivity, CameraSettings.getPackageName(false) for SilentAboutUsActivity.
 */
package com.garretra.camera;

import android.app.Activity;
import android.view.View;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.middletier.utils.AppLauncher;

/**
 * Other-apps entry of both about screens: opens the store page of the other camera app, the
 * silent camera from the timestamp camera and the timestamp camera from the silent camera.
 */
class OtherAppsClickListener implements View.OnClickListener {

	final Activity activity;

	/**
	 * Computed at construction only, so every click opens the same page.
	 */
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
		AppLauncher.openStorePage(activity, packName);
	}
}
