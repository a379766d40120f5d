package com.garretra.camera;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener {
	final SettingsActivity owner;

	PrimaryActionClickListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
	}
	@Override
    public void onClick(View v) {
		// The picker lives in the activity; this listener only forwards the click.
		owner.showColorPicker();
	}
}
