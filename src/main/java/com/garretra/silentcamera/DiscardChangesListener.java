/*
 * Confirm handler for leaving selection: hides the bars, deletes every file in the burst folder
 * and the folder itself, then closes the activity.
 */
package com.garretra.silentcamera;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

class DiscardChangesListener implements DialogInterface.OnClickListener {
	final BurstShotsSelectActivity activity;

	DiscardChangesListener(BurstShotsSelectActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface alert, int button) {
		activity.gallery.setVisibility(View.GONE);
		activity.taskBar.setVisibility(View.GONE);
		activity.exitRequested = true;

		// The folder is taken as the parent of the first path, so every file there is deleted, not
		// only the listed photos.
		File photoFolder = new File(activity.photoPaths.get(0)).getParentFile();
		File[] photos = photoFolder.listFiles();
		for (int i = 0; i < photos.length; i++) {
			photos[i].delete();
		}
		// The folder is deleted after its files, since File.delete does not remove a directory
		// that still has entries.
		photoFolder.delete();

		activity.finish();
	}
}
