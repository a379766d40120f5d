/*
 * Supplies the burst viewer's pages, decoding one full photo per page on demand and showing the
 * newest path first by reading the path list backwards.
 */
package com.garretra.silentcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garretra.res.LayoutResources;
import com.garretra.res.ViewIds;

/**
 * Each page's key object is its own inflated view, which is why isViewFromObject compares identity
 * and destroyItem removes that same view.
 */
public class BurstShotsPagerAdapter extends PagerAdapter {
	final BurstShotsActivity activity;

	public BurstShotsPagerAdapter(BurstShotsActivity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	private LayoutInflater inflater;


	/**
	 * The update and state hooks do nothing, and saveState returns null, so no page state survives
	 * a rebuild.
	 */
	@Override
	public void finishUpdate(ViewGroup container) {
	}

	@Override
	public int getCount() {
		return activity.photoPaths.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View item = inflater.inflate(LayoutResources.image_item, null);
		ImageView imageView = (ImageView)item.findViewById(ViewIds.imageView);
		// pages are shown in reverse order of the path list
		int index = activity.photoPaths.size() - 1 - position;
		Bitmap bitmap = activity.decodeOrientedBitmap(activity.photoPaths.get(index));
		// If decoding fails, the page is still added, just with an empty image.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		container.addView(item, 0);
		return item;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(ViewGroup container) {
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
}
