/*
 * Carries one viewer page's image view and its index in the activity's image array to a
 * FullImageLoadTask.
 */
package com.garretra.camera;

import com.ortiz.touch.TouchImageView;

class FullImageViewHolder {
	TouchImageView imageView;
	int position;
	
	final ViewImagesActivity activity;
	
	FullImageViewHolder(ViewImagesActivity activity){
		this.activity = activity;
	}
}
