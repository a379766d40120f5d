/*
 * Per-row view holder kept as a row's tag so the gallery adapter can refill a recycled row without
 * looking up its child views again.
 */
package com.garretra.silentcamera;

import android.widget.ImageView;
import android.widget.TextView;

class ThumbnailViewHolder {
	final BurstGalleryActivity activity;

	ThumbnailViewHolder(BurstGalleryActivity activity) {
		this.activity = activity;
	}

	/**
	 * The adapter rewrites position and itemId on every bind, so they describe the row's current
	 * folder.
	 */
	ImageView thumbImage;
	int position;
	long itemId;
	TextView burstCountText;
	TextView timestampText;
}
