/*
 * Forwards a click to the silent camera's showWhiteBalanceMenu. buttonsBusy is a static flag on
 * AASilentCameraActivity, so the guard is read fresh on each click and shared across instances.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Opens the white balance menu, ignoring clicks while buttonsBusy is true.
 */
class WhiteBalanceMenuClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    WhiteBalanceMenuClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsBusy) return;
        activity.showWhiteBalanceMenu();
    }
}
