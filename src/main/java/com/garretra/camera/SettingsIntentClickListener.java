package com.garretra.camera;

import android.content.Intent;
import android.view.View;

// Settings button click
class SettingsIntentClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    SettingsIntentClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsBusy) return;
        // The settings screen receives the exposure and zoom support flags. Its result comes back
        // under REQUEST_SETTINGS.
        Intent i = new Intent(activity, SilentSettingsActivity.class);
        i.putExtra("supportExposure", activity.exposureSupported);
        i.putExtra("supportZoom", activity.zoomSupported);
        activity.startActivityForResult(i, AASilentCameraActivity.REQUEST_SETTINGS);
    }
}
