/*
 * Each call fetches the default shared preferences for the given context. putString commits
 * synchronously and ignores the boolean result.
 */
package com.garretra.middletier.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's default shared preferences, which every screen reads. */
public class PreferenceUtils {

	public static SharedPreferences create(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getString(Context context, String key, String defValue) {
		return create(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		create(context).edit().putString(key, value).commit();
	}
}
