/*
 * Click handler that forwards to AASilentCameraActivity.showColorEffectMenu; the static
 * buttonsBusy flag, shared with the other button listeners, decides whether the click is acted on.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Opens the color effect menu, ignoring clicks while buttonsBusy is true.
 */
class ColorEffectMenuClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    ColorEffectMenuClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsBusy) return;
        activity.showColorEffectMenu();
    }
}
