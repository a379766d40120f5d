/*
 * Deletes the file given at construction when a dialog button is pressed; the button pressed and
 * the boolean that File.delete returns are not checked.
 */
package com.garretra.camera;

import android.content.DialogInterface;

import java.io.File;

class DeleteFileClickListener implements DialogInterface.OnClickListener {
	final AASilentCameraActivity activity;
	private final File file;

	DeleteFileClickListener(AASilentCameraActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	public void onClick(DialogInterface dialog, int which) {
		file.delete();
	}
};
