/*
 * Animation listener that marks the viewer's bars as shown only once the show animation ends. The
 * start and repeat callbacks do nothing.
 */
package com.garretra.camera;

import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener {
	final ViewImagesActivity activity;
	
	ShowViewAnimationListener(ViewImagesActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// barsShown stays false while the animation runs.
		this.activity.barsShown = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
