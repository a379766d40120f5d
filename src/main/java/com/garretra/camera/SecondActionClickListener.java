package com.garretra.camera;

import android.view.View;

/**
 * Menu button that opens the scene mode menu.
 */
class SecondActionClickListener implements View.OnClickListener {
    final TimestampCameraActivity activity;

    SecondActionClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TimestampCameraActivity.menuHidden) {
            activity.showSceneModeMenu();
        }
    }
}
