/*
 * Starts other apps for a package id: either a share chooser carrying a store link, or the store
 * page itself. Both methods build the link by appending packageName as it is, without encoding,
 * and both need a context that can start activities.
 */
package com.garretra.middletier.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
		// The chooser lists every app that accepts text/plain. Its title reuses the subject
		// string.
		context.startActivity(Intent.createChooser(intent, context.getString(StringResources.share_app)));
	}

	/**
	 * Opens the store page of packageName: the store app's URI first, then the same page as a web link.
	 */
	public static void openStorePage(Context context, String packageName) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}
}
