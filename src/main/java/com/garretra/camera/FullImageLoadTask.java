/*
 * Decodes one full-size image off the UI thread and puts it into a pager page. doInBackground
 * hands off to loadFullImage, which takes the holder's position in the documents or files array
 * and decodes a sample sized to the screen. onPostExecute then hands off to showFullImage on the
 * UI thread. The holder is saved in a field during the background step and read in the post step,
 * so each task instance serves exactly one holder.
 */
package com.garretra.camera;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garretra.middletier.utils.BitmapUtils;

import java.io.File;
import java.io.IOException;

class FullImageLoadTask extends AsyncTask<FullImageViewHolder, File, Bitmap>{
	final ImagePagerAdapter adapter;
	private FullImageViewHolder holder;
	
	FullImageLoadTask(ImagePagerAdapter adapter){
		super();
		
		this.adapter = adapter;
	}
	
	protected Bitmap loadFullImage(FullImageViewHolder... params) {
		// Only the first holder is used; any further params are ignored.
		holder = params[0];
		Bitmap bitmap = null;
		if (this.adapter.activity.isDocumentUri){
			try {
				bitmap =  BitmapUtils.decodeSampledBitmap(this.adapter.activity.documents[holder.position], this.adapter.activity.getContentResolver(), this.adapter.activity.screenWidth, this.adapter.activity.screenHeight);
			} catch (IOException e) {
				// On a read error the bitmap stays null. showFullImage then leaves the page empty
				// and attaches no tap listener.
				e.printStackTrace();
			}
		} else {
			bitmap =  BitmapUtils.decodeSampledBitmap(this.adapter.activity.files[holder.position].getAbsolutePath(), this.adapter.activity.screenWidth, this.adapter.activity.screenHeight);
		}
		
		return bitmap;
	}
	
	protected void showFullImage(Bitmap bitmap) {
		super.onPostExecute(bitmap);
        
		if (bitmap != null){
			holder.imageView.setImageBitmap(bitmap);
			// The tap listener is attached only once an image is shown, so tapping a failed page
			// does not toggle the bars.
			holder.imageView.setOnClickListener(new FullImageClickListener(this));
		}
	}

	@Override
	protected Bitmap doInBackground(FullImageViewHolder... params) {
		return loadFullImage(params);
	}
	
	@Override
    protected void onPostExecute(Bitmap bitmap) {
		showFullImage(bitmap);
    }
}
