/*
 * Each enabled click builds a fresh Intent for the gallery screen. Its extras are read from
 * TimestampSettings and CameraSettings at that moment, so settings changed since the last click
 * are carried along. The string keys used here are the names the gallery must read them under.
 */
package com.garretra.camera;

import android.content.Intent;
import android.view.View;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.ui.GalleryActivity;

/**
 * Opens GalleryActivity with the photo directory and display options taken from the current
 * settings.
 */
class TimestampGalleryClickListener implements View.OnClickListener {
    final TimestampCameraActivity activity;

    TimestampGalleryClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TimestampCameraActivity.menuDisabled) {
            Intent myIntent = new Intent(activity.getBaseContext(), GalleryActivity.class);
            myIntent.putExtra("directory", TimestampSettings.getDirectory());
            // Unlike ThumbnailButtonClickListener, this always passes directoryUri, true or false.
            myIntent.putExtra("directoryUri", TimestampSettings.isDirectoryUri());
            // showAds mirrors CameraSettings.trial, the same flag that decides below whether an ad
            // unit id is attached.
            myIntent.putExtra("showAds", CameraSettings.trial);
            myIntent.putExtra("viewWithDefaultApp", TimestampSettings.isViewPhotoWithDefaultApp());
            // The ad unit id extra is added only for the trial build. Otherwise "adsID" is absent.
            if (CameraSettings.trial) {
                myIntent.putExtra("adsID", "ca-app-pub-0000000000000000/0000000000");
            }
            activity.startActivity(myIntent);
        }
    }
}
