/*
 * Thin wrapper over Log.d. signature is a shared static that log never reads.
 */
package com.garretra.middletier.utils;

import android.util.Log;

/** Debug log. AACameraApp sets signature from AppSignature at the start. */
public class Logger {
	public static String signature;

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
