/*
 * Click listener stored with its ViewImagesActivity. Giving a view this listener makes the view
 * clickable, so it takes its taps while doing nothing with them.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Click handler with an empty body, so clicks on its view have no effect.
 */
class TaskBarNoOpClickListener implements View.OnClickListener {
	final ViewImagesActivity activity;
	
	TaskBarNoOpClickListener(ViewImagesActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}

}
