/*
 * Passes each click to the held activity's showSceneModeMenu. While the static menuDisabled flag
 * on TimestampCameraActivity is set, the click is dropped.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Menu button that opens the scene mode menu.
 */
class TimestampSceneModeMenuClickListener implements View.OnClickListener {
    final TimestampCameraActivity activity;

    TimestampSceneModeMenuClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TimestampCameraActivity.menuDisabled) {
            activity.showSceneModeMenu();
        }
    }
}
