/*
 * Saves the date format picked on BasicSettingsActivity's spinner into TimestampSettings, mapping
 * rows to indexes the same way as DateFormatSelectedListener: fixed rows store row minus one,
 * later rows store the saved position of the matching ListItem.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.AdapterView;

import com.garretra.camera.settings.ListItem;
import com.garretra.camera.settings.TimestampSettings;

import java.util.ArrayList;

class DateFormatSpinnerListener implements AdapterView.OnItemSelectedListener {
	private final ArrayList items;
	
	final BasicSettingsActivity screen;
	
	DateFormatSpinnerListener(BasicSettingsActivity screen, ArrayList items) { 
		this.screen = screen; 
		this.items = items;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long elapsedTime) {
		// the first 15 entries are built-in formats, the rest come from the list
		if (pos <= 14) {
			// Stores the row minus one; row 3 stores 2 and row 0 stores -1.
			TimestampSettings.setDateTimeFormat(pos - 1);
		} else {
			// Row 16 reads items.get(1), so items must hold one entry for each row past 14.
			TimestampSettings
					.setDateTimeFormat(((ListItem) items.get(pos - 15))
							.getPosition());
		}
	}

	/**
	 * Clearing the selection leaves the stored format as it was.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
