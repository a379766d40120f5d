/*
 * Click handler on AASilentCameraActivity that forwards to openBurstGallery; the shared static
 * buttonsBusy flag gates it like the other button listeners here.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Opens the burst gallery, ignoring clicks while buttonsBusy is true.
 */
class BurstGalleryClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    BurstGalleryClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsBusy) return;
        activity.openBurstGallery();
    }
}
