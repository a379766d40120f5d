package com.garretra.camera;

import android.view.View;

/**
 * Menu button that opens the colour effect menu.
 */
class FirstActionClickListener implements View.OnClickListener {
    final CameraActivity activity;

    FirstActionClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!CameraActivity.menuHidden) {
            activity.showColorEffectMenu();
        }
    }
}
