/*
 * Loads a thumbnail for one folder-list row off the UI thread and sets it on that row's image
 * view. loadThumbnail takes the holder, finds the File at the holder's position in
 * activity.folders and asks FileUtils.getThumbnail for a bitmap. applyThumbnail runs on the UI
 * thread and leaves the image unchanged when the result is null.
 */
package com.garretra.middletier.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garretra.middletier.utils.FileUtils;

import java.io.File;

class ThumbnailLoadTask extends AsyncTask<FolderViewHolder, Void, Bitmap> {

    private FolderViewHolder holder;
    
    final FolderListAdapter owner;
    
    ThumbnailLoadTask(FolderListAdapter owner){
        super();
        this.owner = owner;
    }

    @Override
    protected Bitmap doInBackground(FolderViewHolder... params) {
        return loadThumbnail(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        applyThumbnail(result);
    }

    protected Bitmap loadThumbnail(FolderViewHolder... params) {
        Bitmap result = null;
        this.holder = params[0];
        File file = this.owner.activity.folders.get(this.holder.position);

        try {
            result = FileUtils.getThumbnail(this.owner.activity.getContentResolver(),
                    file.getAbsolutePath());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void applyThumbnail(Bitmap result) {
        super.onPostExecute(result);

        if (result != null) {
            this.holder.imageView.setImageBitmap(result);
        }
    }
}
