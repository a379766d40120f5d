/*
 * Deletes the image shown on the viewer's current page: first its media store row, then the
 * underlying file or document, then it either closes the viewer or reloads the images. When
 * isDocumentUri is set it works on DocumentFile entries and looks the media id up by document
 * name. Otherwise it works on File entries and looks the id up by absolute path.
 */
package com.garretra.camera;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.provider.DocumentFile;

import java.io.File;

class DeleteImageDialogListener implements DialogInterface.OnClickListener {
	final ViewImagesActivity activity;
	
	DeleteImageDialogListener(ViewImagesActivity activity){
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.isDocumentUri){
			DocumentFile docFile = activity.documents[activity.viewPager.getCurrentItem()];
			String mediaId = activity.findMediaId(docFile.getName());
			if (mediaId != null){
				// The media store row is removed before the file itself. Long.parseLong throws if
				// the id found is not numeric.
				Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(mediaId));
				activity.getContentResolver().delete(uri, null, null);
			}
			
			docFile.delete();
			
			// The array is still the one read before the delete, so a length of 1 means the last
			// image was just removed.
			if (activity.documents.length == 1){
				activity.finish();
			} else {
				// Steps back one page, clamped at 0. Deleting page 3 reopens on page 2; deleting
				// page 0 stays on 0.
				activity.currentIndex = Math.max(activity.viewPager.getCurrentItem() - 1, 0);
				activity.loadImages();
			}
		} else {
			File file = activity.files[activity.viewPager.getCurrentItem()];
			String mediaId = activity.findMediaId(file.getAbsolutePath());
			if (mediaId != null){
				Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(mediaId));
				activity.getContentResolver().delete(uri, null, null);
			}
			
			file.delete();
			
			// Same rule as the document branch: one remaining entry before the delete means none
			// now, so the viewer closes.
			if (activity.files.length == 1){
				activity.finish();
			} else {
				activity.currentIndex = Math.max(activity.viewPager.getCurrentItem() - 1, 0);
				activity.loadImages();
			}
		}
	}

}
