/*
 * OK handler for the create-folder dialog. It reads the entered name from the shared
 * InputDialogHelper and makes one directory under the activity's currentPath. It then relists that
 * path so the new folder appears.
 */
package com.garretra.middletier.ui;

import android.content.DialogInterface;

import java.io.File;

class CreateFolderConfirmListener implements DialogInterface.OnClickListener {
    
    private final InputDialogHelper inputDialog;
    
    final CreateFolderClickListener owner;
    
    CreateFolderConfirmListener(CreateFolderClickListener owner,InputDialogHelper inputDialog){
        super();
        this.owner = owner;
        this.inputDialog = inputDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = inputDialog.getText();
        String trimmed = text.trim();
        
        if(trimmed!=null && trimmed.length()!=0){
            // the folder is created with the text as entered, the trimmed form only decides emptiness
            String dirPath = (this.owner.activity.currentPath+"/"+text).replace("//", "/");
            File dir = new File(dirPath);
            dir.mkdir();
            
             
            // currentPath is not changed by this handler, so the list stays on the folder that now
            // holds the new entry.
            this.owner.activity.listFolders(this.owner.activity.currentPath);
        }
    }

}
