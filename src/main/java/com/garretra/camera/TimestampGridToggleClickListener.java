/*
 * Grid button handler. While menuDisabled is false, each click inverts the preview view's grid
 * flag, reading the current value from the view itself rather than from a stored copy.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Toggles the preview grid overlay.
 */
class TimestampGridToggleClickListener implements View.OnClickListener {
    final TimestampCameraActivity activity;

    TimestampGridToggleClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TimestampCameraActivity.menuDisabled) {
            // Flips the current grid state, so two clicks restore the original setting.
            activity.previewView.setDrawGrid(!activity.previewView.isDrawGrid());
        }
    }
}
