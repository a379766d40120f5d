/*
 * Adapter for the selection grid: each item is a position into photoPaths. getView rebinds a new
 * or recycled row on every call so it shows that photo's thumbnail, tick and highlight. The
 * adapter is also the listener of every check box, and it reads the position back from the box's
 * tag.
 */
package com.garretra.silentcamera;

import android.graphics.Color;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.garretra.res.LayoutResources;
import com.garretra.res.ViewIds;

/**
 * Thumbnails of the burst in photoPaths, each with a check box bound to selected[i]. Ticking a box
 * updates selected, selectedCount and the "count/size" text. The item at selectedPosition has the
 * selection colour, the others are white, as PhotoItemClickListener sets them.
 */
class SelectGalleryAdapter extends BaseAdapter implements View.OnClickListener {
	final BurstShotsSelectActivity activity;
	private LayoutInflater inflater;

	SelectGalleryAdapter(BurstShotsSelectActivity activity, Context context) {
		this.activity = activity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Positions index both photoPaths and selected, so selected must be at least as long as
		// photoPaths.
		return activity.photoPaths.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, so every part below is set again; a reused row shows the previous
		// photo's state until then.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutResources.gallery_item, null);
		}
		ImageView thumb = (ImageView) convertView.findViewById(ViewIds.imageViewThumb);
		CheckBox checkBox = (CheckBox) convertView.findViewById(ViewIds.checkBoxSelect);
		thumb.setImageBitmap(activity.loadThumbnail(activity.photoPaths.get(position), activity.currentAngle));
		// The tag carries the position, so onClick knows which photo the box belongs to.
		checkBox.setTag(position);
		// setChecked does not fire the click listener, so rebinding a row never changes the
		// counts.
		checkBox.setChecked(activity.selected[position]);
		checkBox.setOnClickListener(this);
		convertView.setBackgroundColor(position == activity.selectedPosition ? BurstShotsSelectActivity.selectionColor : Color.WHITE);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// A CheckBox has already toggled when its click listener runs.
		int position = (Integer) v.getTag();
		boolean checked = ((CheckBox) v).isChecked();
		// Only a real change counts: with selectedCount 3, ticking an unticked box makes it 4.
		if (activity.selected[position] != checked) {
			activity.selected[position] = checked;
			activity.selectedCount += checked ? 1 : -1;
		}
		// Shown as selected/total, for example 4/10.
		activity.selectionText.setText(activity.selectedCount + "/" + activity.photoPaths.size());
	}
}
