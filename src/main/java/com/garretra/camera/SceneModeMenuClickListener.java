/*
 * Click handler forwarding to AASilentCameraActivity.showSceneModeMenu; the shared static
 * buttonsBusy flag, checked first, decides whether the menu opens.
 */
package com.garretra.camera;

import android.view.View;

/**
 * Opens the scene mode menu, ignoring clicks while buttonsBusy is true.
 */
class SceneModeMenuClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    SceneModeMenuClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsBusy) return;
        activity.showSceneModeMenu();
    }
}
