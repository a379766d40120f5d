/*
 * Click handler forwarding to AASilentCameraActivity.showResolutionMenu; the shared static
 * buttonsBusy flag, checked first, decides whether the menu opens.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Opens the resolution menu, ignoring clicks while buttonsBusy is true.
 */
class ResolutionMenuClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    ResolutionMenuClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsBusy) return;
        activity.showResolutionMenu();
    }
}
