/*
 * Confirm handler for deleting the selected gallery images. It starts a DeleteImagesTask only
 * while lockBack is false, so a confirm during a running delete is ignored.
 */
package com.garretra.middletier.ui;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final GalleryActivity activity;
    
    DeleteConfirmListener(GalleryActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!this.activity.lockBack)
            new DeleteImagesTask(this).execute(new Void[0]);
    }

}
