/*
 * Media scanner completion listener tied to the activity; its callback is empty, so a finished
 * scan triggers nothing.
 */
package com.garretra.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
	
	final AASilentCameraActivity activity;
	
	ScanCompletedListener(AASilentCameraActivity act) {
		activity = act;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {

	}

}
