package com.garretra.camera;

import android.view.View;

/**
 * Opens the burst gallery, ignoring clicks while buttonsEnabled is true.
 */
class BurstGalleryClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    BurstGalleryClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsEnabled) return;
        activity.openBurstGallery();
    }
}
