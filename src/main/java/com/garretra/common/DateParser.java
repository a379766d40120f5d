/*
 * Holds one string and parses it on demand. A new SimpleDateFormat per call avoids sharing that
 * non-thread-safe class. Locale.US keeps digits and separators independent of the device locale,
 * and no zone is set, so the device's default time zone applies.
 */
package com.garretra.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads a date in the EXIF form "yyyy:MM:dd HH:mm:ss", the form PhotoStamper also writes to
 * DateTimeOriginal. Text in another form gives null.
 */
public class DateParser {
	private final String text;

	public DateParser(String text) {
		this.text = text;
	}

	public Date getDate() {
		try {
			return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
