/*
 * Per-thumbnail holder for the image view, checkbox and position, tied to its GalleryActivity.
 */
package com.garretra.middletier.ui;

import android.widget.CheckBox;
import android.widget.ImageView;

class ThumbnailHolder {
	final GalleryActivity activity;
    ImageView imageView;
    int position;
    CheckBox checkBox;

	ThumbnailHolder(GalleryActivity activity) {
		this.activity = activity;
	}
}
