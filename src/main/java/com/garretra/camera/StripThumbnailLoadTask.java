/*
 * AsyncTask that fills one gallery row's image. doInBackground delegates to loadThumbnail, which
 * reads the thumbnail disk cache or builds and writes an entry. onPostExecute delegates to
 * showThumbnail on the UI thread. The source comes from activity.documents when isDocumentUri is
 * set, otherwise from activity.files, both indexed by holder.position. The holder is kept in a
 * field between the two phases, so one task serves exactly one row.
 */
package com.garretra.camera;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garretra.middletier.utils.BitmapUtils;
import com.garretra.middletier.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Loads one thumbnail off the UI thread, using a disk cache named TAG plus the file name.
 */
class StripThumbnailLoadTask extends AsyncTask<ThumbnailViewHolder, File, Bitmap>{
	/**
	 * holder is set in loadThumbnail and read in showThumbnail, which AsyncTask runs afterwards.
	 */
	private ThumbnailViewHolder holder;
	final GalleryAdapter adapter;
	
	StripThumbnailLoadTask(GalleryAdapter adapter){
		super();
		
		this.adapter = adapter;
	}
	
	protected Bitmap loadThumbnail(ThumbnailViewHolder... params) {
		// Only the first holder is used. Each row starts its own task.
		holder = params[0];
		Bitmap bitmap = null;
		if (this.adapter.activity.isDocumentUri){
			// The cache name is TAG followed by the source's file name, for example TAG +
			// "IMG_1.jpg", inside the activity's cacheDir.
			File cacheFile = new File(this.adapter.activity.cacheDir, ViewImagesActivity.TAG+this.adapter.activity.documents[holder.position].getName());
			// A cached copy is used when it exists. Otherwise the image is decoded at thumbWidth
			// and saved with quality 60.
			if (cacheFile.exists()){
				bitmap = FileUtils.loadBitmap(cacheFile.getAbsolutePath());
			} else {
				try {
					bitmap =  BitmapUtils.createThumbnail(this.adapter.activity.documents[holder.position], this.adapter.activity.getContentResolver(), this.adapter.activity.thumbWidth);
					FileUtils.saveBitmap(cacheFile.getAbsolutePath(), bitmap, 60);
				} catch (IOException e) {
					// On a read failure bitmap stays null and nothing is written to the cache.
					e.printStackTrace();
				}
			}
		} else {
			File cacheFile = new File(this.adapter.activity.cacheDir, ViewImagesActivity.TAG+this.adapter.activity.files[holder.position].getName());
			if (cacheFile.exists()){
				bitmap = FileUtils.loadBitmap(cacheFile.getAbsolutePath());
			} else {
				bitmap =  BitmapUtils.createThumbnail(this.adapter.activity.files[holder.position].getAbsolutePath(), this.adapter.activity.thumbWidth);
				FileUtils.saveBitmap(cacheFile.getAbsolutePath(), bitmap, 60);
			}
		}
		
		return bitmap;
	}
	
	protected void showThumbnail(Bitmap bitmap) {
		// super.onPostExecute is the base AsyncTask method, not this class's override, so the call
		// does not loop back into showThumbnail.
		super.onPostExecute(bitmap);
        
		// A null result leaves whatever image the view already had.
		if (bitmap != null){
			holder.imageView.setImageBitmap(bitmap);
		}
	}

	@Override
	protected Bitmap doInBackground(ThumbnailViewHolder... params) {
		return loadThumbnail(params);
	}
	
	@Override
    protected void onPostExecute(Bitmap bitmap) {
        showThumbnail(bitmap);
    }
}
