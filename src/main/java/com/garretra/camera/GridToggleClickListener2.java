package com.garretra.camera;

import android.view.View;

/**
 * Toggles the preview grid overlay.
 */
class GridToggleClickListener2 implements View.OnClickListener {
    final CameraActivity activity;

    GridToggleClickListener2(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!CameraActivity.menuHidden) {
            // Flips the current grid state, so two clicks restore the original setting.
            activity.previewView.setDrawGrid(!activity.previewView.isDrawGrid());
        }
    }
}
