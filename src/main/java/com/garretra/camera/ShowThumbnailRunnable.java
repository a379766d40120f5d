/*
 * Runnable that clears the thumbnail button's background, sets its image to the activity's
 * thumbnail bitmap and makes it visible.
 */
package com.garretra.camera;

import android.view.View;

class ShowThumbnailRunnable implements Runnable {
	
	final AASilentCameraActivity activity;
	
	ShowThumbnailRunnable(AASilentCameraActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.thumbnailButton.setBackgroundResource(0);
		activity.thumbnailButton.setImageBitmap(
				activity.thumbnailBitmap);
		activity.thumbnailButton.setVisibility(
				View.VISIBLE);
	}

}
