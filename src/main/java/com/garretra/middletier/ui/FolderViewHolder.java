/*
 * Per-row view references for FolderListAdapter, plus the row position that ThumbnailLoadTask uses
 * to look up the row's file.
 */
package com.garretra.middletier.ui;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
    
    TextView nameView;
    
    ImageView imageView;
    
    int position;
    
    final SelectFolderActivity activity;

    FolderViewHolder(SelectFolderActivity activity){
        super();
        this.activity = activity;
    }

}
