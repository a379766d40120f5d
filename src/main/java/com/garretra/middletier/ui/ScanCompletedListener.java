/*
 * Callback from MediaScanner with the scanned path and the URI the scanner returned.
 */
package com.garretra.middletier.ui;

import android.net.Uri;

public interface ScanCompletedListener {

	void onFileScanned(String path, Uri uri);

}
