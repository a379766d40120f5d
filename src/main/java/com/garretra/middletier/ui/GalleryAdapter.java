/*
 * Grid adapter for the gallery, sized by documentFiles or files depending on useDocumentUri; the
 * count is zero when the chosen array is null. Each cell gets a placeholder bitmap at once and its
 * thumbnail later from a GalleryThumbnailLoadTask. The checkbox shows only in selectMode and
 * mirrors the activity's selected array.
 */
package com.garretra.middletier.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garretra.res.ViewIds;
import com.garretra.res.LayoutResources;

public class GalleryAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    final GalleryActivity activity;

    public GalleryAdapter(GalleryActivity activity) {
        super();
        this.activity = activity;
        this.inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        int size = 0;
        // Same branch choice as DeleteImagesTask, so the adapter and the delete both index the
        // same array.
        if (this.activity.useDocumentUri) {
            if (this.activity.documentFiles != null)
                size = this.activity.documentFiles.length;
        } else {
            if (this.activity.files != null)
                size = this.activity.files.length;
        }

        return size;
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
        ThumbnailHolder holder = null;

        if (convertView == null) {
            holder = new ThumbnailHolder(this.activity);
            convertView = this.inflater.inflate(LayoutResources.gallery_thumb_item, null);
            holder.imageView = convertView
                    .findViewById(ViewIds.thumbImage2);
            holder.checkBox = convertView
                    .findViewById(ViewIds.itemCheckBox);
            convertView.setTag(holder);
        } else {
            holder = (ThumbnailHolder) convertView.getTag();
        }

        holder.imageView.setId(position);
        // Resetting to the placeholder first keeps a recycled cell from showing its previous image
        // until the new thumbnail arrives.
        holder.imageView
                .setImageBitmap(GalleryActivity.placeholderBitmap);
        holder.checkBox.setId(position);
        holder.position = position;

        holder.checkBox
                .setVisibility((this.activity.selectMode) ? View.VISIBLE
                        : View.GONE);

        // selected must have an entry for each position below getCount, or this lookup goes out of
        // range.
        holder.checkBox.setChecked(this.activity.selected[position]);
        // New listeners are attached on each bind, tied to this adapter and, for the checkbox, to
        // the current holder.
        holder.imageView.setOnClickListener(new ThumbnailClickListener(this));
        holder.checkBox.setOnClickListener(new SelectionChangeListener(this,
                holder));

        new GalleryThumbnailLoadTask(this).execute(new ThumbnailHolder[]{holder});

        return convertView;
    }
}
