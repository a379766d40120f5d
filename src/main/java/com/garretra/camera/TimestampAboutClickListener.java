/*
 * Click listener built with the camera activity. It starts AboutActivity with an explicit intent
 * from the base context, and the camera activity stays on the back stack beneath it.
 */
package com.garretra.camera;

import android.content.Intent;
import android.view.View;

/**
 * Opens AboutActivity from the camera screen.
 */
class TimestampAboutClickListener implements View.OnClickListener {
    final TimestampCameraActivity activity;

    TimestampAboutClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the menu is hidden. The same guard is used by every menu button
        // here.
        if (!TimestampCameraActivity.menuDisabled) {
            Intent myIntent = new Intent(activity.getBaseContext(), AboutActivity.class);
            activity.startActivity(myIntent);
        }
    }
}
