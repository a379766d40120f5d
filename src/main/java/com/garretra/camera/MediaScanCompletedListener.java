/*
 * Serves as the completion callback when a processed photo's path is scanned into the media store,
 * and holds the processor that started the scan.
 */
package com.garretra.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
	
	final PhotoProcessingRunnable processor;
	
	MediaScanCompletedListener(PhotoProcessingRunnable processor) {
		this.processor = processor;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		
	}

}
