/*
 * Negative-button handler for the create-folder input dialog. It takes no action, so cancelling
 * leaves the file system untouched.
 */
package com.garretra.middletier.ui;

import android.content.DialogInterface;

class CreateFolderCancelListener implements 
                DialogInterface.OnClickListener {

    final CreateFolderClickListener owner;

    CreateFolderCancelListener(CreateFolderClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        
    }
}
