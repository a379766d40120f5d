/*
 * Dialog button handler that closes the given camera activity by calling finish on it, whichever
 * button or dialog invoked it.
 */
package com.garretra.camera;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final TimestampCameraActivity activity;

    CloseDialogClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
