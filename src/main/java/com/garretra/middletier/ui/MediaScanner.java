/*
 * Asks the system media scanner to index one file and reports the result to an optional listener.
 * The constructor connects at once, and onMediaScannerConnected starts the scan of the stored
 * file. onScanCompleted calls the listener unless cancelled is set, then disconnects, so each
 * instance scans one file.
 */
package com.garretra.middletier.ui;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

	private MediaScannerConnection connection;

	private File file;

	private boolean scanning;

	private boolean cancelled = false;

	private Context context;
	
	private ScanCompletedListener listener;

	public MediaScanner(Context context, File file, ScanCompletedListener listener) {
		this.file = file;
		this.context = context;
		this.connection = new MediaScannerConnection(context, this);
		this.connection.connect();
		this.cancelled = false;
		this.listener = listener;
	}

	private void setScanning(boolean scanning) {
		this.scanning = scanning;
	}

	@Override
	public void onMediaScannerConnected() {
		this.setScanning(true);
		this.connection.scanFile(this.file.getAbsolutePath(), null);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		this.setScanning(false);

		if (!this.cancelled) {
		    if(this.listener!=null){
		        this.listener.onFileScanned(path, uri);
		    }
		}

		this.connection.disconnect();
	}
}
