/*
 * Scan-completion listener that PhotoSaveTask hands to the media scanner; its callback is empty,
 * so scan results are ignored.
 */
package com.garretra.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;

class PhotoScanListener implements MediaScannerConnection.OnScanCompletedListener {
	
	final PhotoSaveTask task;
	
	PhotoScanListener(PhotoSaveTask tk) {
		task = tk;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {

	}

}
