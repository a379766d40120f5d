package com.garretra.middletier.ui;

import android.view.View;

/**
 * Copies a thumbnail's checkbox into selected[] and keeps selectedCount equal to the number of
 * checked entries.
 */
class SelectionChangeListener implements View.OnClickListener {
	final GalleryAdapter holder;
	private final ThumbnailHolder item;

	SelectionChangeListener(GalleryAdapter holder, ThumbnailHolder item) {
		this.holder = holder;
		this.item = item;
	}

	public void onClick(View v) {
		int position = v.getId();
		// A CheckBox has already toggled when its click listener runs, so isChecked() is the new
		// state.
		holder.activity.selected[position] = item.checkBox.isChecked();
		if (item.checkBox.isChecked()) {
			++holder.activity.selectedCount;
		} else {
			--holder.activity.selectedCount;
		}
	}
}
