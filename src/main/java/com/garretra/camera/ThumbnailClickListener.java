/*
 * Jumps the pager to a tapped thumbnail, taking the position from the tapped view's id.
 */
package com.garretra.camera;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {
	final GalleryAdapter adapter;
	
	ThumbnailClickListener(GalleryAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int srcPosition = v.getId();
		
		// currentIndex is updated before the pager moves, so the two agree when the page changes.
		this.adapter.activity.currentIndex = srcPosition;
		this.adapter.activity.viewPager.setCurrentItem(this.adapter.activity.currentIndex);
	}

}
