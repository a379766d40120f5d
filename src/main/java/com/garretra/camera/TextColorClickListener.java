/*
 * Tapping calls SettingsActivity.showColorPicker. Repeated taps just call it again, and this class
 * keeps no state of its own.
 */
package com.garretra.camera;

import android.view.View;

class TextColorClickListener implements View.OnClickListener {
	final SettingsActivity owner;

	TextColorClickListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
	}
	@Override
    public void onClick(View v) {
		// The picker lives in the activity; this listener only forwards the click.
		owner.showColorPicker();
	}
}
