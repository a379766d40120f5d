/*
 * Pages through the viewer's full-size images. Each page is a new TouchImageView added to the
 * pager container, paired with a FullImageViewHolder and filled later by a FullImageLoadTask. The
 * page count uses the same documents-or-files choice as the thumbnail strip. The page view itself
 * is the key object the pager receives back.
 */
package com.garretra.camera;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ortiz.touch.TouchImageView;

class ImagePagerAdapter extends PagerAdapter {
	
	final ViewImagesActivity activity;
	
	private LayoutInflater inflater;

	
	public ImagePagerAdapter(ViewImagesActivity activity){
		super();
		
		this.activity = activity;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		int count = 0;
		if (activity.isDocumentUri){
			if (activity.documents != null){
				count = activity.documents.length;
			}
		} else if (activity.files != null){
			count = activity.files.length;
		}
		
		return count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view returned here is the object the pager later passes to destroyItem and
		// isViewFromObject.
		return this.createPageView(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		// Comparing identity works because instantiateItem returns the page view itself.
		return (container == object);
	}
	
	public View createPageView(ViewGroup container, int position){
		TouchImageView view = new TouchImageView(container.getContext());
		// The view is added before decoding starts, so the page stays empty until the task sets
		// its bitmap.
		container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		FullImageViewHolder holder = new FullImageViewHolder(activity);
		holder.imageView = view;
		holder.position = position;
		
		new FullImageLoadTask(this).execute(holder);
		
		return view;
	}
	
}
