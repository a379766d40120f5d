/*
 * Shows the tapped burst photo as the large preview and highlights its gallery item.
 */
package com.garretra.silentcamera;

import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.garretra.middletier.utils.BitmapUtils;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final BurstShotsSelectActivity activity;

	PhotoItemClickListener(BurstShotsSelectActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Decodes the full photo each tap, rotating it only when an angle is set.
		Bitmap bitmap = BitmapFactory.decodeFile(activity.photoPaths.get(position));
		if (activity.currentAngle != 0) {
			activity.previewImage.setImageBitmap(BitmapUtils.rotate(bitmap, activity.currentAngle, true));
		} else {
			activity.previewImage.setImageBitmap(bitmap);
		}

		// getChildAt returns null past the visible children, so only views on screen are reset to
		// white.
		for (int i = 0; i < activity.gallery.getCount(); i++) {
			View view = activity.gallery.getChildAt(i);
			if (view != null) {
				view.setBackgroundColor(Color.WHITE);
			}
		}
		// Remembered so select-all and unselect-all can restore this position after rebuilding the
		// gallery.
		activity.selectedPosition = position;
		v.setBackgroundColor(BurstShotsSelectActivity.selectionColor);
	}
}
