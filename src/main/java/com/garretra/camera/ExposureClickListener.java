/*
 * Opens AASilentCameraActivity's exposure dialog on click unless the shared buttonsBusy flag is
 * set, first setting exposureDelayMs.
 */
package com.garretra.camera;

import android.view.View;

class ExposureClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    ExposureClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsBusy) return;
        // Every click resets the delay to 3000 ms (3 s) before the dialog opens.
        activity.exposureDelayMs = 3000;
        activity.showExposureDialog();
    }
}
