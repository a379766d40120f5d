/*
 * Loads one grid thumbnail off the UI thread. doInBackground finds or builds the cached image for
 * the holder's position, and onPostExecute sets it on that holder's image view. Since the task
 * uses the raw AsyncTask type, casts bridge to the typed helper methods.
 */
package com.garretra.camera;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garretra.middletier.utils.FileUtils;
import com.garretra.middletier.utils.BitmapUtils;

import java.io.File;

class ThumbnailLoadTask extends AsyncTask {

	private ThumbViewHolder holder;
	
	final ImageGridAdapter adapter;
	
	ThumbnailLoadTask(ImageGridAdapter adapter){
		this.adapter = adapter;
	}
	

    /** Loads the cached thumbnail, or creates and caches it */
    protected Bitmap loadThumbnail(ThumbViewHolder... h) {
        // The holder is kept for showThumbnail, which runs on the UI thread after this method
        // returns.
        this.holder = h[0];
        // The cache file lives in thumbDir under the name FileUtils.getFileName returns for the
        // photo path.
        File f = new File(adapter.activity.thumbDir, FileUtils.getFileName(adapter.activity.filePaths[h[0].position]));
        Bitmap bitmap;
        if (f.exists()) {
            bitmap = FileUtils.loadBitmap(f.getAbsolutePath());
        } else {
            // A missing cache entry is built from the full photo and saved, so later binds of the
            // same photo read the cached file.
            bitmap = BitmapUtils.createThumbnail(adapter.activity.filePaths[h[0].position], 300);
            FileUtils.saveBitmap(f.getAbsolutePath(), bitmap, 60);
        }
        
        return bitmap;
    }
    
    protected void showThumbnail(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Set bitmap on the holder
        if (bitmap != null)
            holder.thumb.setImageBitmap(bitmap);
    }


	@Override
	protected Object doInBackground(Object... holder) {
		// The cast holds because ImageGridAdapter passes a ThumbViewHolder[] to execute.
		return loadThumbnail((ThumbViewHolder[])holder);
	}

	@Override
	protected void onPostExecute(Object bitmap) {
		showThumbnail((Bitmap) bitmap);
	}
}
