/*
 * Feeds the viewer's thumbnail strip. The count comes from whichever array the activity uses:
 * documents or files. Each row reuses a ThumbnailViewHolder cached in its tag, gets a click
 * listener, and starts a StripThumbnailLoadTask. The row position is stored as the view id of the
 * row, its image and its checkbox, so ThumbnailClickListener can read it back from the tapped
 * view.
 */
package com.garretra.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garretra.res.LayoutResources;
import com.garretra.res.ViewIds;

public class GalleryAdapter extends BaseAdapter {
	final ViewImagesActivity activity;
	
	private LayoutInflater inflater;
	
	public GalleryAdapter(ViewImagesActivity activity){
		super();
		
		this.activity = activity;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		int count = 0;
		
		// A null array gives a count of 0, so the strip is empty until the images are loaded.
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
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ThumbnailViewHolder holder;

        if (convertView == null)
        {
            holder = new ThumbnailViewHolder(this.activity);
            
            convertView = inflater.inflate(LayoutResources.gallery_item, null);
            
            holder.imageView = convertView.findViewById(ViewIds.imageViewThumb);
            holder.checkBox = convertView.findViewById(ViewIds.checkBoxSelect);
            
			// Tagging the row with its holder lets a recycled convertView skip the findViewById
			// lookups.
			convertView.setTag(holder);
        } else {
            holder = (ThumbnailViewHolder)convertView.getTag();
        }
		
		// Ids and position are reset on every bind, because a recycled row may still carry another
		// position.
		holder.imageView.setId(position);
        holder.checkBox.setId(position);
        holder.position = position;
        // The checkbox is hidden on every bind, so these rows never offer selection.
        holder.checkBox.setVisibility(View.GONE);
        holder.itemView = convertView;
        
        holder.itemView.setId(position);
        holder.itemView.setOnClickListener(new ThumbnailClickListener(this));
        
        // Every bind, including a rebind of a recycled row, starts a new load task for the
        // holder's current position.
        new StripThumbnailLoadTask(this).execute(holder);
        
		return convertView;
	}
}
