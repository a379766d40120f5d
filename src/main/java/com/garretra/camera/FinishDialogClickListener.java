/*
 * Click handler for a dialog button: it ignores which dialog or button fired and finishes the
 * camera activity passed in.
 */
package com.garretra.camera;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final TimestampCameraActivity activity;

    FinishDialogClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
