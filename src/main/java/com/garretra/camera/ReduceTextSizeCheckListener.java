/*
 * Saves the reduce-text-size-to-fit option, copying the SettingsActivity checkbox state into
 * TimestampSettings whenever it changes, with no checks or dependent views.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

class ReduceTextSizeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity owner;

    ReduceTextSizeCheckListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes straight through, so the stored flag follows the checkbox on every change.
        TimestampSettings.setReduceTextSizeToFit(isChecked);
    }
}
