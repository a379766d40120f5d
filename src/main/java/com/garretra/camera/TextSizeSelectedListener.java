/*
 * Stores the chosen text size type in TimestampSettings and updates the label and seek bar on the
 * settings screen. Types 0 to 2 hide the seek bar. Type 3 shows it and adds the current size to
 * the label.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.AdapterView;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

class TextSizeSelectedListener implements AdapterView.OnItemSelectedListener {
	final SettingsActivity owner;

	TextSizeSelectedListener(SettingsActivity settingsActivity) {
		this.owner = settingsActivity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		if (pos == 0) {
			TimestampSettings.setTextSizeType(0);
		} else if (pos == 1) {
			TimestampSettings.setTextSizeType(1);
		} else if (pos == 2) {
			TimestampSettings.setTextSizeType(2);
		} else {
			TimestampSettings.setTextSizeType(3);
		}

		// The type is read back from TimestampSettings, not taken from pos. With type 3 and a
		// stored size of 24, the label becomes the localized text_size string followed by ": 24".
		if (TimestampSettings.getTextSizeType() == 3) {
			owner.textSizeText.setText(LocalizedStrings.getString(StringResources.text_size) + ": " + TimestampSettings.getTextSize());
			owner.textSizeSeek.setVisibility(View.VISIBLE);
		} else {
			owner.textSizeText.setText(LocalizedStrings.getString(StringResources.text_size));
			owner.textSizeSeek.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
