/*
 * Animation listener that removes the viewer's thumbnail strip from the layout once its hide
 * animation ends. The start and repeat callbacks do nothing.
 */
package com.garretra.camera;

import android.view.View;
import android.view.animation.Animation;

class HideGalleryAnimationListener implements Animation.AnimationListener {
	final ViewImagesActivity activity;
	
	HideGalleryAnimationListener(ViewImagesActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the strip stops taking layout space after it is hidden.
		this.activity.thumbnailGallery.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
