/*
 * Maps the include-location spinner to the timestamp settings. Position 0 turns location off.
 * Position 1 turns it on with GPS option 1 and the "current" footnote. Position 2 turns it on with
 * option 0 and the "cached" footnote. After that, it shows or hides the location option group and
 * the city radio button. Without premium or trial mode, the spinner is reset to 0 instead.
 */
package com.garretra.camera;

import android.location.Geocoder;
import android.view.View;
import android.widget.AdapterView;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

class GpsSpinnerListener implements AdapterView.OnItemSelectedListener {

	final BasicSettingsActivity screen;
	
	GpsSpinnerListener(BasicSettingsActivity screen) { this.screen = screen; }

	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long elapsedTime) {
		if ((!CameraSettings.premium) && (!TimestampSettings.isTrialMode())) {
			screen.includeLocationSpinner.setSelection(0);
		} else {
			// A position above 2 writes nothing, but the visibility refresh below still runs.
			if (pos == 0) {
				TimestampSettings.setIncludeLocation(false);
				screen.gpsFootnoteView.setVisibility(View.GONE);
			} else if (pos == 1) {
				TimestampSettings.setIncludeLocation(true);
				TimestampSettings
						.setGpsOption(1);
				screen.gpsFootnoteView.setVisibility(View.VISIBLE);
				screen.gpsFootnoteView
						.setText(LocalizedStrings
								.get(StringResources.gps_tag_current2));
			} else if (pos == 2) {
				TimestampSettings.setIncludeLocation(true);
				TimestampSettings
						.setGpsOption(0);
				screen.gpsFootnoteView.setVisibility(View.VISIBLE);
				screen.gpsFootnoteView
						.setText(LocalizedStrings
								.get(StringResources.gps_tag_cached2));
			}

			// This reads back the stored flag rather than pos, so after an unknown position it
			// reflects the previous setting.
			screen.locationOptionGroup.setVisibility(TimestampSettings
					.isIncludeLocation() == true ? View.VISIBLE : View.GONE);

			// The city option is shown only when Geocoder reports that a geocoding backend exists
			// on the device.
			screen.locationCityRadio
					.setVisibility(Geocoder.isPresent() ? View.VISIBLE
							: View.GONE);
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
