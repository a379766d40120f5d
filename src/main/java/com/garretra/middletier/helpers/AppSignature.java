/*
 * Hashes only the first signature the package manager reports and writes each digest byte as two
 * lowercase hex digits, so a result has 40 characters. A failed lookup is logged and yields an
 * empty string.
 */
package com.garretra.middletier.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/** The SHA-1 of the app's signing certificate, as hex; empty when the package has none. */
public class AppSignature {

	public static String create(Context context) {
		StringBuilder hex = new StringBuilder();
		try {
			Signature[] signatures = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			if (signatures != null && signatures.length > 0) {
				for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
					hex.append(String.format("%02x", b));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hex.toString();
	}
}
