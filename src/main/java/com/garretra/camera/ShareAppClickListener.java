/*
 * On click, passes the app's store package id to AppLauncher.shareApp to share this app from the
 * held activity.
 */
package com.garretra.camera;

import android.view.View;

import com.garretra.middletier.utils.AppLauncher;

class ShareAppClickListener implements View.OnClickListener {
	final SilentAboutUsActivity activity;

	ShareAppClickListener(SilentAboutUsActivity silentAboutUsActivity) {
		this.activity = silentAboutUsActivity;
	}
	@Override
	public void onClick(View v) {
		AppLauncher.shareApp(activity, "com.garretra.bestsilentcamera");
	}
}
