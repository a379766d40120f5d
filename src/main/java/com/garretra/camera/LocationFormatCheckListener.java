/*
 * Maps the checked location-format radio button to the numeric location option saved in
 * TimestampSettings.
 */
package com.garretra.camera;

import android.widget.RadioGroup;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.res.ViewIds;

class LocationFormatCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsActivity owner;

    LocationFormatCheckListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // radioButtonLocationLatLon maps to 0, radioButtonLocationCity to 1,
        // radioButtonLocationLatLonEmbed to 2 and radioButtonLocationDMS to 3. Any other id,
        // including -1 when the group is cleared, leaves the option unchanged.
        if (checkedId == ViewIds.radioButtonLocationLatLon) {
            TimestampSettings.setLocationOption(0);
        } else if (checkedId ==  ViewIds.radioButtonLocationCity) {
            TimestampSettings.setLocationOption(1);
        } else if (checkedId ==  ViewIds.radioButtonLocationLatLonEmbed) {
            TimestampSettings.setLocationOption(2);
        } else if (checkedId == ViewIds.radioButtonLocationDMS) {
            TimestampSettings.setLocationOption(3);
        }
    }
}
