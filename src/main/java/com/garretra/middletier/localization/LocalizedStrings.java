/*
 * Keeps a static application Context and reads resource strings through it, and get is a plain
 * alias of getString. Calling either before init throws NullPointerException, because context is
 * still null.
 */
package com.garretra.middletier.localization;

import android.content.Context;

/**
 * Resolves string resources from static code and background threads. AACameraApp calls init once,
 * before anything reads a string; the application Context it keeps lives as long as the process.
 */
public class LocalizedStrings {
	private static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static String getString(int resId) {
		return context.getString(resId);
	}

	public static String get(int resId) {
		return getString(resId);
	}
}
