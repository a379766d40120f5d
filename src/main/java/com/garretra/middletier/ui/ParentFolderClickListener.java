/*
 * Up-button handler for the folder picker. It moves currentPath to its parent, relists it and
 * updates the path label. It then decides whether the up button stays visible.
 */
package com.garretra.middletier.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;

class ParentFolderClickListener implements View.OnClickListener {
    
    private final TextView pathView;
    
    private final ImageButton upButton;
    
    final SelectFolderActivity activity;
    
    ParentFolderClickListener(SelectFolderActivity activity, TextView pathView, ImageButton upButton){
        super();
        this.activity = activity;
        this.pathView =pathView;
        this.upButton = upButton;
    }

    @Override
    public void onClick(View v) {
        
        File file = new File(this.activity.currentPath);
        String parent = file.getParent();
        
        // At the file-system root getParent returns null, so the click does nothing.
        if(parent!=null){
            this.activity.currentPath = parent;
            this.activity.listFolders(this.activity.currentPath);
            this.pathView.setText(this.activity.currentPath);
            // With external cards allowed the button stays visible. Otherwise it hides once
            // currentPath equals rootPath, e.g. when going up from rootPath/a to rootPath.
            if(this.activity.allowExternalSdCard)
                this.upButton.setVisibility(View.VISIBLE);
            else if(this.activity.currentPath.equals(this.activity.rootPath)){
                this.upButton.setVisibility(View.GONE);
            }
        }
    }
}
