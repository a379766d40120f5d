/*
 * Small string helpers for null-or-empty checks and splitting on a literal delimiter.
 */
package com.garretra.middletier.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static String[] split(String text, String delim, boolean reverse) {
		if (isEmpty(text)) {
			return null;
		}
		String token;
		int separatorPos;
		List<String> tokens = new ArrayList<String>();
		// Empty tokens are dropped: "a,,b," split on "," gives [a, b], and with reverse set [b,
		// a]. Null or empty text returns null rather than an empty array.
		while ((separatorPos = text.indexOf(delim)) >= 0) {
			token = text.substring(0, separatorPos);
			text = text.substring(separatorPos + delim.length());
			if (!isEmpty(token)) {
				tokens.add(token);
			}
		}

		if (!isEmpty(text)) {
			tokens.add(text);
		}

		String[] result = new String[tokens.size()];
		if (reverse) {
			for (int i = 0; i < tokens.size(); i++) {
				result[i] = tokens.get(tokens.size() - 1 - i);
			}
		} else {
			for (int i = 0; i < tokens.size(); i++) {
				result[i] = tokens.get(i);
			}
		}
		return result;
	}
}
