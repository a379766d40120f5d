/*
 * Keeps the gallery activity's selection array and selected count in step with a thumbnail
 * checkbox.
 */
package com.garretra.middletier.ui;

import android.view.View;

class SelectionChangeListener implements View.OnClickListener {
	final GalleryAdapter adapter;
	private final ThumbnailHolder holder;

	SelectionChangeListener(GalleryAdapter adapter, ThumbnailHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onClick(View v) {
		int position = v.getId();
		// The view id is the position. Each click adds or removes one; checking three and
		// unchecking one leaves a count of 2.
		adapter.activity.selected[position] = holder.checkBox.isChecked();
		if (holder.checkBox.isChecked()) {
			++adapter.activity.selectedCount;
		} else {
			--adapter.activity.selectedCount;
		}
	}
}
