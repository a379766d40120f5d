package com.garretra.camera;

import android.view.View;

// Grid button click
class GridToggleClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    GridToggleClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click flips the grid overlay; clicks are ignored while buttonsBusy is true.
     */
    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsBusy) return;
        activity.previewView.setDrawGrid(!activity.previewView.isDrawGrid());
    }
}
