/*
 * Click handler for a menu button. While the activity's static menuDisabled flag is false, it asks
 * the held activity to show its colour effect menu.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Menu button that opens the colour effect menu.
 */
class TimestampColorEffectMenuClickListener implements View.OnClickListener {
    final TimestampCameraActivity activity;

    TimestampColorEffectMenuClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TimestampCameraActivity.menuDisabled) {
            activity.showColorEffectMenu();
        }
    }
}
