/*
 * Passes each click to showWhiteBalanceMenu on the held TimestampCameraActivity. While that
 * class's static menuDisabled flag is true, clicks are dropped with no other effect.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Menu button that opens the white balance menu.
 */
class TimestampWhiteBalanceMenuClickListener implements View.OnClickListener {
    final TimestampCameraActivity activity;

    TimestampWhiteBalanceMenuClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TimestampCameraActivity.menuDisabled) {
            activity.showWhiteBalanceMenu();
        }
    }
}
