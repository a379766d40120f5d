/*
 * Confirm handler that deletes every photo of the viewed burst from the media store and from disk,
 * then closes the viewer.
 */
package com.garretra.silentcamera;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

class DeleteAllPhotosListener implements DialogInterface.OnClickListener {
	final BurstShotsActivity activity;

	DeleteAllPhotosListener(BurstShotsActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface alert, int button) {
		// Entry i of photoIds must be the media store id of path i; Long.parseLong throws on a
		// non-numeric id.
		if (activity.photoPaths.size() > 0) {
			for (int i = 0; i < activity.photoPaths.size(); i++) {

				File f = new File(activity.photoPaths.get(i));
				Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(activity.photoIds.get(i)));
				activity.getContentResolver().delete(uri, null, null);
				f.delete();
			}

			// The viewer is closed only when there was something to delete.
			activity.finish();
		}
	}
}
