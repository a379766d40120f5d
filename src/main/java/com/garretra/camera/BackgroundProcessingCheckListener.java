/*
 * Saves the background processing option from a SettingsActivity checkbox into TimestampSettings,
 * with no check or transformation of the value between the two.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

class BackgroundProcessingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity owner;

    BackgroundProcessingCheckListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes straight through, so the stored flag follows the checkbox on every change.
        TimestampSettings.setBackgroundProcessing(isChecked);
    }
}
