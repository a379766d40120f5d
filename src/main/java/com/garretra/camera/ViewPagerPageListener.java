package com.garretra.camera;

import android.support.v4.view.ViewPager;

class ViewPagerPageListener implements ViewPager.OnPageChangeListener {
	final ViewImagesActivity activity;
	
	ViewPagerPageListener(ViewImagesActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// barsShown is true only after the show animation ends, so the thumbnail strip follows
		// the pager only in that state.
		if (activity.barsShown){
			activity.currentIndex = activity.viewPager.getCurrentItem();
			
			activity.thumbnailGallery.setSelection(activity.currentIndex);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
