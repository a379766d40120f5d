/*
 * Saves whether photos are to be viewed with the default app, copying the SettingsActivity
 * checkbox state into TimestampSettings with no checks of its own.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

class DefaultAppViewerCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity owner;

    DefaultAppViewerCheckListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes straight through, so the stored flag follows the checkbox on every change.
        TimestampSettings.setViewPhotoWithDefaultApp(isChecked);
    }
}
