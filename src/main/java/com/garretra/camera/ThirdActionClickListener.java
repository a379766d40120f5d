package com.garretra.camera;

import android.view.View;

/**
 * Menu button that opens the white balance menu.
 */
class ThirdActionClickListener implements View.OnClickListener {
    final CameraActivity activity;

    ThirdActionClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!CameraActivity.menuHidden) {
            activity.showWhiteBalanceMenu();
        }
    }
}
