/*
 * Holds one thumbnail row's views and its position, so GalleryAdapter can rebind recycled rows and
 * pass the holder to StripThumbnailLoadTask.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

class ThumbnailViewHolder {
	ImageView imageView;
	CheckBox checkBox;
	int position;
	View itemView;

	final ViewImagesActivity activity;
	
	ThumbnailViewHolder(ViewImagesActivity activity){
		this.activity = activity;
	}
}
