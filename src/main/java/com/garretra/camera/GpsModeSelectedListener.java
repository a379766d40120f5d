/*
 * Applies the GPS mode spinner choice to TimestampSettings and updates the settings screen to
 * match. Position 0 turns location stamping off and hides the footnote. Positions 1 and 2 turn it
 * on with gps option 1 or 0 and show the matching localized footnote. After any selection, the
 * location format group is shown or hidden according to the include-location flag.
 */
package com.garretra.camera;

import android.location.Geocoder;
import android.view.View;
import android.widget.AdapterView;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

class GpsModeSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity owner;

    GpsModeSelectedListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos == 0) {
            TimestampSettings.setIncludeLocation(false);
            owner.gpsFootnoteText.setVisibility(View.GONE);
        } else if (pos == 1) {
            TimestampSettings.setIncludeLocation(true);
            TimestampSettings.setGpsOption(1);
            owner.gpsFootnoteText.setVisibility(View.VISIBLE);
            owner.gpsFootnoteText.setText(LocalizedStrings.getString(StringResources.gps_tag_current2));

        } else if (pos == 2) {
            TimestampSettings.setIncludeLocation(true);
            // Spinner position 2 maps to gps option 0, so positions and option values are not the
            // same numbers.
            TimestampSettings.setGpsOption(0);
            owner.gpsFootnoteText.setVisibility(View.VISIBLE);
            owner.gpsFootnoteText.setText(LocalizedStrings.getString(StringResources.gps_tag_cached2));
        }
        owner.locationGroup.setVisibility((!TimestampSettings.isIncludeLocation()) ? View.GONE : View.VISIBLE);
        // The city radio button is shown only when Geocoder.isPresent reports that address lookup
        // is available on the device.
        owner.cityRadio.setVisibility((Geocoder.isPresent()) ? View.VISIBLE: View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
