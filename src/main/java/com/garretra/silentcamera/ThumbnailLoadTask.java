/*
 * Loads a burst folder's thumbnail off the UI thread, from a cached file when present and
 * otherwise by building and caching one, then shows it in the row's image view.
 */
package com.garretra.silentcamera;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garretra.camera.settings.MediaFolder;
import com.garretra.middletier.utils.BitmapUtils;
import com.garretra.middletier.utils.FileUtils;

import java.io.File;

class ThumbnailLoadTask extends AsyncTask {
	final BurstGalleryAdapter adapter;

	ThumbnailLoadTask(BurstGalleryAdapter adapter, MediaFolder photo) {
		this.adapter = adapter;
		this.photo = photo;
	}

	private final MediaFolder photo;
	private ThumbnailViewHolder holder;

	/**
	 * Runs in the background; it keeps the holder so the UI-thread step knows which image view to
	 * fill.
	 */
	protected Bitmap loadThumbnail(ThumbnailViewHolder... params) {
		holder = params[0];
		Bitmap result;
		// The cache key is just the file name of the thumbnail path, so two folders whose
		// thumbnails share a file name share one cache entry.
		File cachedFile = new File(adapter.activity.cacheDir, FileUtils.getFileName(photo.getThumbnail()));
		if (cachedFile.exists()) {
			result = FileUtils.loadBitmap(cachedFile.getAbsolutePath());
		} else {
			// Builds a 200-pixel thumbnail and writes it to the cache so later binds load from
			// disk.
			result = BitmapUtils.createThumbnail(photo.getThumbnail(), 200);
			FileUtils.saveBitmap(cachedFile.getAbsolutePath(), result, 60);
		}
		return result;
	}

	/**
	 * Runs on the UI thread after loading; a null bitmap leaves the image as it was.
	 */
	protected void showThumbnail(Bitmap result) {
		super.onPostExecute(result);
		if (result != null) {
			holder.thumbImage.setImageBitmap(result);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadThumbnail((ThumbnailViewHolder[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showThumbnail((Bitmap) result);
	}
}
