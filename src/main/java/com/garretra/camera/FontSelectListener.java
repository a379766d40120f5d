/*
 * Restores position 0 (the default font) when neither the premium flag nor trial mode is on.
 * Otherwise it stores the font file name at the chosen position.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.AdapterView;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.TimestampSettings;

class FontSelectListener implements AdapterView.OnItemSelectedListener {
	
	final BasicSettingsActivity screen;
	
	FontSelectListener(BasicSettingsActivity screen) { this.screen = screen; }

	public void onItemSelected(final AdapterView<?> parent, View view, int pos, long elapsedTime) {
		if ((!CameraSettings.premium) && (!TimestampSettings.isTrialMode())) {
			screen.fontSpinner.setSelection(0);
		} else {
			// pos indexes the same fontFileNames array that FontSpinnerAdapter draws from, so the
			// spinner entries and that array must have the same length.
			TimestampSettings.setFontFile(screen.fontFileNames[pos]);  
		}
		
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
