/*
 * Maps the text-size spinner to a size type from 0 to 3, then updates the label and the seek bar
 * to match. Without premium or trial mode, the spinner is reset to index 1 instead, unlike the
 * font and GPS spinners, which reset to 0.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.AdapterView;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

class TextSizeSpinnerListener implements AdapterView.OnItemSelectedListener {

	final BasicSettingsActivity screen;
	
	TextSizeSpinnerListener(BasicSettingsActivity screen) { this.screen = screen; }

	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long elapsedTime) {
		if ((!CameraSettings.premium) && (!TimestampSettings.isTrialMode())) {
			screen.textSizeSpinner.setSelection(1);
		} else {
			// Any position of 3 or more becomes type 3. For example, pos 5 is stored as type 3 and
			// the seek bar is shown.
			if (pos == 0)
				TimestampSettings
						.setTextSizeType(0);
			else if (pos == 1)
				TimestampSettings
						.setTextSizeType(1);
			else if (pos == 2)
				TimestampSettings
						.setTextSizeType(2);
			else
				TimestampSettings
						.setTextSizeType(3);

			// type 3 is the custom text size, adjusted with the seek bar
			if (TimestampSettings.getTextSizeType() == 3) {
				// The label gets ": " followed by the stored size, so it shows the current value
				// next to the visible seek bar.
				screen.textSizeView
						.setText(LocalizedStrings
								.get(StringResources.text_size)
								+ ": " + TimestampSettings.getTextSize());

				screen.textSizeSeek.setVisibility(View.VISIBLE);
			} else {
				screen.textSizeView
						.setText(LocalizedStrings
								.get(StringResources.text_size));
				screen.textSizeSeek.setVisibility(View.GONE);
			}
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
