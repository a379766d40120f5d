/*
 * Dialog click handler that ends the held camera activity via finish; the clicked dialog and
 * button id are ignored, so any button gives the same result.
 */
package com.garretra.camera;

import android.content.DialogInterface;

class ExitAfterDialogClickListener implements DialogInterface.OnClickListener {
    final TimestampCameraActivity activity;

    ExitAfterDialogClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
