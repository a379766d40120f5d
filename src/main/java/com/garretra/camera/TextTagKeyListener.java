/*
 * Copies the field's whole text into TimestampSettings on every key event. The listener runs
 * before the field applies the key, so the down event stores the earlier text and the up event
 * stores the updated text. Returning false lets the field still handle the key.
 */
package com.garretra.camera;

import android.view.KeyEvent;
import android.view.View;

import com.garretra.camera.settings.TimestampSettings;

class TextTagKeyListener implements View.OnKeyListener {
	
	final BasicSettingsActivity screen;
	
	TextTagKeyListener(BasicSettingsActivity screen) { this.screen = screen; }

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		TimestampSettings.setExtraText(screen.extraTextField.getText().toString());
		return false;
	}
}
