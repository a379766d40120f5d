/*
 * Stamp-position handler on the settings screen. Checking this button stores stamp position 2 in
 * TimestampSettings at once, with no separate save step. Its upper-right sibling writes 3 instead.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;

class UpperLeftPositionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity owner;

    UpperLeftPositionCheckListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a newly checked button writes. The unchecking callback is ignored, so position 2 is
        // stored once.
        if (isChecked) {
            TimestampSettings.setStampPosition(2);
        }
    }
}
