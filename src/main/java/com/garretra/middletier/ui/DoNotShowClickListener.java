/*
 * Writes the dialog's preference flag only when the box is ticked. owner.prefKey is read at click
 * time and set to true with a synchronous commit.
 */
package com.garretra.middletier.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

/**
 * OK button of DoNotShowAgainDialog: a ticked box stores prefKey as true, so showUnlessDismissed
 * shows nothing from then on.
 */
class DoNotShowClickListener implements DialogInterface.OnClickListener {

	final DoNotShowAgainDialog owner;

	private final CheckBox checkBox;

	private final SharedPreferences preferences;

	DoNotShowClickListener(DoNotShowAgainDialog owner, CheckBox checkBox, SharedPreferences preferences) {
		this.owner = owner;
		this.checkBox = checkBox;
		this.preferences = preferences;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// An unticked box writes nothing, so a true stored earlier is never reset here.
		if (checkBox.isChecked()) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(owner.prefKey, true);
			editor.commit();
		}
	}
}
