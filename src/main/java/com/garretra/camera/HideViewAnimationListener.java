package com.garretra.camera;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {
	final ViewImagesActivity activity;
	
	HideViewAnimationListener(ViewImagesActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Once the hide animation ends, barsShown turns false and the task bar stops taking up
		// layout space.
		this.activity.barsShown = false;
		this.activity.taskBar.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
