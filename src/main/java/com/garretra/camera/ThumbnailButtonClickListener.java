/*
 * Handles taps on the camera screen's thumbnail. If the default viewer is selected, it hands the
 * last photo to MediaScanner with the activity as listener, and
 * TimestampCameraActivity.onFileScanned then opens ACTION_VIEW. Otherwise it starts
 * ViewImagesActivity on the save directory from TimestampSettings.
 */
package com.garretra.camera;

import android.content.Intent;
import android.view.View;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.ui.MediaScanner;

import java.io.File;

/**
 * Opens the last photo in the default viewer or in ViewImagesActivity, depending on
 * TimestampSettings.
 */
class ThumbnailButtonClickListener implements View.OnClickListener {
    final TimestampCameraActivity activity;

    ThumbnailButtonClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing while the static menuDisabled flag is set.
        if (!TimestampCameraActivity.menuDisabled) {
            if (TimestampSettings.isViewPhotoWithDefaultApp()) {
                // With the default viewer selected, nothing happens until a photo has been taken
                // and lastPhotoPath is set.
                if (activity.lastPhotoPath != null) {
                    new MediaScanner(activity, new File(activity.lastPhotoPath), activity); //run the default viewer app
                }
            } else {
                // The "directoryUri" extra is only added when true. The receiver must treat a
                // missing extra as a plain path.
                if (TimestampSettings.isDirectoryUri()) {
                    Intent myIntent = new Intent(activity.getBaseContext(), ViewImagesActivity.class);
                    // The directory extra holds a file path, or a tree URI string when
                    // directoryUri is set; both come from the same setting.
                    myIntent.putExtra("directory", TimestampSettings.getDirectory());
                    myIntent.putExtra("directoryUri", true);
                    activity.startActivity(myIntent);
                } else {
                    Intent myIntent = new Intent(activity.getBaseContext(), ViewImagesActivity.class);
                    myIntent.putExtra("directory", TimestampSettings.getDirectory());
                    activity.startActivity(myIntent);
                }
            }
        }
    }
}
