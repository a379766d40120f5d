package com.garretra.middletier.utils;

import android.content.Context;
import android.content.Intent;

import com.garretra.res.StringResources;

public class AppLauncher {
	/**
	 * Opens a chooser to send a text with the store link of packageName.
	 */
	public static void shareApp(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(StringResources.share_app));
		intent.putExtra(Intent.EXTRA_TEXT, context.getString(StringResources.check_this_out)
				+ " http://play.google.com/store/apps/details?id=" + packageName);
		context.startActivity(Intent.createChooser(intent, context.getString(StringResources.share_app)));
	}
}
