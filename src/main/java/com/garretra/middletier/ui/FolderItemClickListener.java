/*
 * Row-click handler for the folder list. It makes the tapped entry the activity's currentPath.
 * When that entry is a directory, it also shows the path, relists it and reveals the up button.
 */
package com.garretra.middletier.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final SelectFolderActivity activity;
    
    private final TextView pathView;
    
    private final ImageButton upButton;
    
    FolderItemClickListener(SelectFolderActivity activity, TextView pathView, ImageButton upButton){
        super();
        this.activity = activity;
        this.pathView = pathView;
        this.upButton = upButton;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // currentPath is assigned before the directory check. FolderListAdapter disables rows that
        // are not directories, so clicks normally come from folders.
        this.activity.currentPath = 
                this.activity.folders.get(position).getAbsolutePath();
        
        File file = 
                new File(this.activity.currentPath);
        if(file.isDirectory()){
            this.pathView.setText(this.activity.currentPath);
            this.activity.listFolders(this.activity.currentPath);
            this.upButton.setVisibility(View.VISIBLE);
        }
    }
}
