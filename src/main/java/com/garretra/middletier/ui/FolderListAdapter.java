/*
 * Adapter for the folder picker list, reading the activity's folders list directly for its count,
 * rows and enabled state. Each row shows a name and either a folder icon or, for image files, a
 * thumbnail. A ThumbnailLoadTask loads that thumbnail into the row's FolderViewHolder. Only
 * directories are enabled, so only they take clicks.
 */
package com.garretra.middletier.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garretra.res.DrawableResources;
import com.garretra.res.ViewIds;
import com.garretra.res.LayoutResources;
import com.garretra.middletier.utils.FileUtils;

import java.io.File;

public class FolderListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    final SelectFolderActivity activity;

    public FolderListAdapter(SelectFolderActivity activity) {
        super();
        this.activity = activity;
        this.inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.activity.folders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; the File is read from activity.folders by that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder = null;

        // Recycled rows keep their holder in the view tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            holder = new FolderViewHolder(this.activity);
            convertView = this.inflater.inflate(LayoutResources.folder_item, null);
            holder.nameView = convertView
                    .findViewById(ViewIds.textViewFolderName);
            holder.imageView = convertView
                    .findViewById(ViewIds.folderImage);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        // The position is updated on every bind because the load task reads it to pick the file
        // for this row.
        holder.position = position;
        File file = this.activity.folders.get(position);

        holder.nameView.setText(file.getName());

        boolean showFolderIcon = true;
        if (file.isFile() && FileUtils.isImageFile(file.getAbsolutePath())) {
            showFolderIcon = false;
            new ThumbnailLoadTask(this).execute(holder);
        }

        if (showFolderIcon)
            holder.imageView.setImageResource(DrawableResources.ic_folder);

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        File file = this.activity.folders.get(position);
        return file.isDirectory();
    }
}
