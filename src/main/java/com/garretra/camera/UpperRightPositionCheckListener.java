/*
 * Stamp-position handler on the settings screen. Checking this button stores stamp position 3 in
 * TimestampSettings at once, while the upper-left handler writes 2, so the two never store the
 * same value.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

class UpperRightPositionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity owner;

    UpperRightPositionCheckListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a newly checked button writes. The unchecking callback is ignored, so position 3 is
        // stored once.
        if (isChecked) {
            TimestampSettings.setStampPosition(3);
        }
    }
}
