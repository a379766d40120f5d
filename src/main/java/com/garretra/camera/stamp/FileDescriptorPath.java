/*
 * Finds the file path behind a ParcelFileDescriptor by resolving its /proc/self/fd link, through
 * the canonical path before Lollipop and readlink from Lollipop on. Results that are not absolute
 * or that point into /proc/ or /fd/ become null; an IOException gives an empty string and any
 * other exception null.
 */
package com.garretra.camera.stamp;

import android.annotation.SuppressLint;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class FileDescriptorPath {
	@SuppressLint("NewApi")
	public static String resolveFdPath (ParcelFileDescriptor pfd){
		String path = null;
		try {
		    

		    File file = new File("/proc/self/fd/" + pfd.getFd());

		    if ( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP )
		        path = file.getCanonicalPath();

		    else
		        path = android.system.Os.readlink(file.getAbsolutePath());

		    // Check if resolved path is an UID or a real path
		    if (TextUtils.isEmpty(path) || path.charAt(0) != '/') path = null;

		    // Exclude path if it may be an URI
		    if (!TextUtils.isEmpty(path)) {
		        if (path.startsWith("/proc/") || path.startsWith("/fd/"))
		            path = null;
		    }
		} catch (IOException e) {
		    path = "";
		} catch (Exception e) {
			path = null;
		}
		return path;
	}
}
