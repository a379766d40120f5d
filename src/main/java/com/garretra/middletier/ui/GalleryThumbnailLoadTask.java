/*
 * Runs as an AsyncTask. doInBackground casts its arguments and calls loadBitmap, which reads or
 * builds the thumbnail for the holder's position. onPostExecute then passes the result to
 * showBitmap on the UI thread. The activity's useDocumentUri flag picks the source list:
 * documentFiles when set, files otherwise, both indexed by holder.position. The cache file is
 * named after the source's name, so two sources with the same name share one cache entry.
 */
package com.garretra.middletier.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garretra.middletier.utils.BitmapUtils;
import com.garretra.middletier.utils.FileUtils;
import com.garretra.middletier.utils.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Loads one thumbnail off the UI thread. It prefers a cached copy under activity.folder and
 * otherwise creates one and caches it there.
 */
class GalleryThumbnailLoadTask extends AsyncTask {
		final GalleryAdapter adapter;
		/**
		 * loadBitmap sets this in the background and showBitmap reads it on the UI thread.
		 * AsyncTask orders these two steps, so no locking is needed.
		 */
		private ThumbnailHolder holder;

		GalleryThumbnailLoadTask(GalleryAdapter adapter) {
			this.adapter = adapter;
		}

		protected Bitmap loadBitmap(ThumbnailHolder... params) {
			Bitmap bitmap;
			// Only the first holder is used. It is kept in a field so onPostExecute knows which view
			// to fill.
			holder = params[0];
			if (adapter.activity.useDocumentUri) {
				// The cache file is keyed by the source's name inside activity.folder.
				File f = new File(adapter.activity.folder, adapter.activity.documentFiles[holder.position].getName());
				Logger.log(GalleryActivity.logTag, "File name = "+f.getName());
				if (f.exists()) {
					// A cached file that fails to decode gives null. The view keeps its old image,
					// and the cache is not rebuilt, because the file still exists.
					bitmap = FileUtils.loadBitmap(f.getAbsolutePath());
				} else {
					// On IOException the bitmap stays null and nothing is cached, so showBitmap
					// leaves the view unchanged.
					bitmap = null;
					try {
						bitmap = BitmapUtils.createThumbnail(adapter.activity.documentFiles[holder.position], adapter.activity.getContentResolver(), adapter.activity.thumbnailSize);
						// The thumbnail is cached as a JPEG at quality 60. A null thumbnail writes
						// nothing.
						FileUtils.saveBitmap(f.getAbsolutePath(), bitmap, 60);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} else {
			
					// This follows the document route but has no IOException to catch. A failed
					// decode gives null, and nothing is cached.
					File f = new File(adapter.activity.folder, adapter.activity.files[holder.position].getName());
					Logger.log(GalleryActivity.logTag, "File name = "+f.getName());
					if (f.exists()) {
						bitmap = FileUtils.loadBitmap(f.getAbsolutePath());
					} else {
						bitmap = BitmapUtils
								.createThumbnail(adapter.activity.files[holder.position].getAbsolutePath(),
										adapter.activity.thumbnailSize);
						FileUtils.saveBitmap(f.getAbsolutePath(), bitmap, 60);
					}
			  
		
			}

			return bitmap;
		}

		protected void showBitmap(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			
			// A null result keeps whatever image the view already shows.
			if (bitmap != null) {
				holder.imageView.setImageBitmap(bitmap);
			}
		}

		@Override
		protected Object doInBackground(Object... params) { 
			// The cast needs the array passed to execute to be a ThumbnailHolder[].
			return loadBitmap((ThumbnailHolder[])params); 
		}
		
		@Override
		protected void onPostExecute(Object bitmap) { showBitmap((Bitmap)bitmap); }
	}
