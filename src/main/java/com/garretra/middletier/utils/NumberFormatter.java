/*
 * Formats with String.format, which rounds half up. A negative decimals value makes the pattern
 * invalid.
 */
package com.garretra.middletier.utils;

import java.util.Locale;

public class NumberFormatter {
	/**
	 * Fixed decimals with a '.' separator in every locale, e.g. format(48.1234567, 5) gives
	 * "48.12346".
	 */
	public static String format(double value, int decimals) {
		return String.format(Locale.US, "%." + decimals + "f", value);
	}
}
