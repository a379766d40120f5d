/*
 * Replaces each character other than a letter, digit, dot, underscore or hyphen with one
 * underscore, so "a/b" and "a:b" both give "a_b".
 */
package com.garretra.middletier.files;

/**
 * Turns a directory path or a content-URI string into one name for a cache folder, e.g.
 * "/sdcard/DCIM/Camera" gives "_sdcard_DCIM_Camera".
 */
public class FileNameHelper {
	public static String toFileName(String path) {
		return path.replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
