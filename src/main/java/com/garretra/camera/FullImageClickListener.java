/*
 * Tap handler on a loaded full-size image. It shows or hides the viewer's bars, reaching the
 * activity through the load task's adapter.
 */
package com.garretra.camera;

import android.view.View;

class FullImageClickListener implements View.OnClickListener {
	final FullImageLoadTask loader;
	
	FullImageClickListener(FullImageLoadTask loader){
		this.loader = loader;
	}

	@Override
	public void onClick(View v) {
		loader.adapter.activity.toggleBars();
	}

}
