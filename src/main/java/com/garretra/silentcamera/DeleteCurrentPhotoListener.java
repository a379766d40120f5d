/*
 * Confirm handler that deletes the photo on the current pager page from the media store and disk,
 * keeping the path and id lists parallel.
 */
package com.garretra.silentcamera;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

class DeleteCurrentPhotoListener implements DialogInterface.OnClickListener {
	final BurstShotsActivity activity;

	DeleteCurrentPhotoListener(BurstShotsActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface alert, int button) {
		int index = activity.viewPager.getCurrentItem();
		if (activity.photoPaths.size() > 0) {

			// pages are shown in reverse order of the path list
			int fileIndex = activity.photoPaths.size() - 1 - index;
			File f = new File(activity.photoPaths.get(fileIndex));
			// The path is removed first, but the id at the same index is still read below before
			// its own removal, so both lists stay aligned.
			activity.photoPaths.remove(fileIndex);

			Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(activity.photoIds.get(fileIndex)));
			activity.getContentResolver().delete(uri, null, null);

			f.delete();
			activity.photoIds.remove(fileIndex);
			if (activity.photoPaths.size() == 0) {
				activity.finish();
				return;
			}  else {
				// The pager is rebuilt after the lists shrink, then moved back to a page that
				// still exists.
				activity.setupPager();
				// Deleting the last page 2 of 3 leaves 2 pages, so index 2 is out of range and the
				// pager goes to page 0.
				if (index >= activity.photoPaths.size()) {
					activity.viewPager.setCurrentItem(0);
				} else {
					activity.viewPager.setCurrentItem(index);
				}
			}
		}
	}
}
