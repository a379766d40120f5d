/*
 * Saves the timestamp dialog's choices when its button is pressed. The spinner position picks a
 * date-time format, and for premium or trial users the extra-text checkbox and text are saved too.
 * Positions up to 14 are stored as the position minus one. Later positions index into the entries
 * list, whose ListItem supplies the value to store.
 */
package com.garretra.camera;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.ListItem;
import com.garretra.camera.settings.TimestampSettings;

import java.util.ArrayList;

class SaveSettingsClickListener implements DialogInterface.OnClickListener {
	final TimestampCameraActivity owner;
	private final Spinner modeSpinner;
	private final ArrayList entries;
	private final CheckBox checkBox;
	private final EditText nameInput;

	SaveSettingsClickListener(TimestampCameraActivity owner, Spinner modeSpinner,
			ArrayList entries, CheckBox checkBox, EditText nameInput) {
		this.owner = owner;
		this.modeSpinner = modeSpinner;
		this.entries = entries;
		this.checkBox = checkBox;
		this.nameInput = nameInput;
	}

	public void onClick(DialogInterface dialog, int which) {
		ListItem listItem = null;
		int itemPosition = modeSpinner.getSelectedItemPosition();

		// For example, position 3 stores format 2, position 0 stores -1, and position 16 reads
		// entries.get(1).
		if (itemPosition <= 14) {
			itemPosition--;
			TimestampSettings.setDateTimeFormat(itemPosition);
		} else {
			// Positions after the built-in formats index into the extra entries
			listItem = (ListItem) entries.get(itemPosition - 14 - 1);
			TimestampSettings.setDateTimeFormat(listItem.getPosition());
		}

		// Without premium or trial mode, the extra-text settings keep their previously saved
		// values.
		if ((CameraSettings.premium) || (TimestampSettings.isTrialMode())) {
			TimestampSettings.setIncludeExtraText(checkBox.isChecked());
			TimestampSettings.setExtraText(nameInput.getText().toString());
		}
	}
};
