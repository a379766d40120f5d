package com.garretra.camera;

import android.view.View;

/**
 * Opens the resolution menu, ignoring clicks while buttonsEnabled is true.
 */
class ResolutionMenuClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    ResolutionMenuClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsEnabled) return;
        activity.showResolutionMenu();
    }
}
