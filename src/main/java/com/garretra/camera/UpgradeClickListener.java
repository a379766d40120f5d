/*
 * Opens the app store page for the package name that CameraSettings.getPackageName returns when
 * called with false. The held AboutActivity serves as the context for the launch.
 */
package com.garretra.camera;

import android.view.View;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.middletier.utils.AppLauncher;

/**
 * Upgrade entry of the trial's about screen: opens the store page of the paid app, as
 * BasicSettingsActivity.upgrade does.
 */
class UpgradeClickListener implements View.OnClickListener {

	final AboutActivity activity;

	UpgradeClickListener(AboutActivity activity) { this.activity = activity; }

	public void onClick(View v) {
		String packName = CameraSettings.getPackageName(false);
		AppLauncher.openStorePage(activity, packName);
	}
}
