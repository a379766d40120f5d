/*
 * Supplies the thumbnail grid of the description activity with one cell per entry in filePaths.
 * Each cell's checkbox reflects selected, and its image shows the placeholder until a
 * ThumbnailLoadTask replaces it. The adapter also works out the description shared by the current
 * selection, which ThumbCheckListener puts into the text field.
 */
package com.garretra.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garretra.res.LayoutResources;
import com.garretra.res.ViewIds;

/**
 * Photo grid for displaying photo 
 *
 */

public class ImageGridAdapter extends BaseAdapter {
    
	/**
	 * The activity whose parallel arrays back every cell; listeners and load tasks reach those
	 * arrays through this field.
	 */
	final EditPhotoDescriptionActivity activity;
	
	private LayoutInflater inflater;
	
	public ImageGridAdapter(EditPhotoDescriptionActivity activity) {
	    this.activity = activity;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Description shared by all selected photos: "" when none is set,
     * null when the selected photos differ
     */
    final String commonDescription(){
        // Tracing the loop: selected descriptions "a","a" give "a" and "a","b" give null. Any
        // selected photo with a null description also gives null, because both tests fail for it.
        String commonDescription = null;
        for(int i = 0; i < activity.selected.length; i++){
            if(activity.selected[i]){
                if(commonDescription == null && activity.descriptions[i] != null){
                    commonDescription = activity.descriptions[i];
                    continue;
                }
                if(activity.descriptions[i] != null && commonDescription.equals(activity.descriptions[i]))
                    continue;
                return null;
            }
        }
        // This point is reached with null only when nothing is selected, and that case becomes an
        // empty string.
        if(commonDescription == null)
            commonDescription = "";
        return commonDescription;
    }
    
    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // Depends on onCreate having filled filePaths, which happens before initGrid.
        return activity.filePaths.length;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // Item and id are both just the position; the data lives in the activity's arrays.
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbViewHolder holder;
        // A new cell is inflated once and stores its holder in the view tag; a recycled cell gets
        // its holder back from the tag.
        if (convertView==null) {
            holder = new ThumbViewHolder(activity);

            convertView = inflater.inflate(LayoutResources.gallery_item, null);

            holder.thumb = convertView.findViewById(ViewIds.imageViewThumb);
            holder.checkBox = convertView.findViewById(ViewIds.checkBoxSelect);
            convertView.setTag(holder);
        } else {
            holder = (ThumbViewHolder) convertView.getTag();
        }
        // The ids are set to the position so ThumbCheckListener can read the index back from the
        // clicked checkbox.
        holder.checkBox.setId(position);
        holder.checkBox.setChecked(activity.selected[position]);
        holder.thumb.setId(position);
        // The placeholder is set first so a recycled cell does not keep showing the previous photo
        // while the new thumbnail loads.
        holder.thumb.setImageBitmap(EditPhotoDescriptionActivity.placeholderBitmap);
        holder.position = position;

        // The listener holds no index of its own and depends on the checkbox id set above.
        holder.checkBox.setOnClickListener(new ThumbCheckListener(this));

        new ThumbnailLoadTask(this).execute(new ThumbViewHolder[]{holder});

        return convertView;
    }

}
