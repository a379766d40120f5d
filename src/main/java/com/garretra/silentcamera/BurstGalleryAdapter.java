/*
 * Shows one list row per burst folder held by the gallery activity, reusing row views through a
 * view holder stored as the view's tag. Each bind fills the row's texts from the folder, attaches
 * a click listener that opens that burst, and starts a background task that loads the row's
 * thumbnail.
 */
package com.garretra.silentcamera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretra.camera.settings.MediaFolder;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;

/**
 * Reads its data straight from the activity's burstGroups list, so that list must not change
 * without the adapter being told.
 */
public class BurstGalleryAdapter extends BaseAdapter {

	final BurstGalleryActivity activity;
	
	private LayoutInflater inflater;

	public BurstGalleryAdapter(BurstGalleryActivity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return activity.burstGroups.size();
	}

	/**
	 * Returns the position itself rather than the folder, so callers that need the folder must
	 * index burstGroups themselves.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ThumbnailViewHolder holder;

		final MediaFolder photo = activity.burstGroups.get(position);
		// A new row is built only when no recycled view is offered; otherwise the holder saved
		// with setTag is reused and refilled below.
		if (convertView == null) {

			holder = new ThumbnailViewHolder(activity);
			convertView = inflater.inflate(LayoutResources.burst_shot_item, null);

			holder.thumbImage = (ImageView) convertView.findViewById(ViewIds.thumbImage);
			holder.timestampText = (TextView)convertView.findViewById(ViewIds.textViewTimestamp);
			holder.burstCountText = (TextView) convertView.findViewById(ViewIds.textViewBurstShotsNum);
			convertView.setTag(holder);

		} else {
			holder = (ThumbnailViewHolder) convertView.getTag();
		}

		holder.thumbImage.setId(position);
		holder.itemId = photo.getLastModified();
		// The localized template's "xxxxx" placeholder is replaced by the folder's file count, so
		// a folder of 12 files shows the template with 12 in its place.
		holder.burstCountText.setText(LocalizedStrings.getString(StringResources.num_photos).replace("xxxxx", photo.getFileCount() + ""));
		holder.timestampText.setText(photo.getPath());
		holder.position = position;
		// The listener is replaced on every bind, so a recycled row always opens the folder it
		// currently shows.
		convertView.setOnClickListener(new BurstItemClickListener(this, photo));

		// A new task is started on every bind, including for recycled rows, and it writes into the
		// same holder when it finishes.
		ThumbnailLoadTask task = new ThumbnailLoadTask(this, photo);
		task.execute(new ThumbnailViewHolder[]{holder});

		return convertView;
	}

}
