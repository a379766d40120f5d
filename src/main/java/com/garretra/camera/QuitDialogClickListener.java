/*
 * Closes the owning camera activity by calling its finish method when any dialog button wired to
 * this listener is clicked.
 */
package com.garretra.camera;

import android.content.DialogInterface;

class QuitDialogClickListener implements DialogInterface.OnClickListener {
    final TimestampCameraActivity activity;

    QuitDialogClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
