package com.garretra.camera;

import android.view.View;

/**
 * Opens the color effect menu, ignoring clicks while buttonsEnabled is true.
 */
class CaptureClickListener2 implements View.OnClickListener {
    final AASilentCameraActivity activity;

    CaptureClickListener2(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsEnabled) return;
        activity.showColorEffectMenu();
    }
}
