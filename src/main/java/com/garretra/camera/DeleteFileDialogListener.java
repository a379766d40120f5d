/*
 * Dialog button handler that deletes one given file and, if finishAfter is set, closes the camera
 * activity.
 */
package com.garretra.camera;

import android.content.DialogInterface;

import java.io.File;

class DeleteFileDialogListener implements DialogInterface.OnClickListener {
	final TimestampCameraActivity activity;
	private final File file;
	
	private final boolean finishAfter;
	
	DeleteFileDialogListener(TimestampCameraActivity activity, File file, boolean finishAfter){
		this.activity = activity;
		this.file = file;
		this.finishAfter = finishAfter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The result of delete is ignored, so the activity still finishes even if the file could
		// not be removed.
		file.delete();
		
    	if (finishAfter){
    		activity.finish();
    	}
	}

}
