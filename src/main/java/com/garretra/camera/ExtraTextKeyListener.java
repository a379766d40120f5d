/*
 * Keeps TimestampSettings' extra text in step with SettingsActivity's extraTextField, writing the
 * field's full contents from a key listener rather than a text watcher.
 */
package com.garretra.camera;

import android.view.KeyEvent;
import android.view.View;

import com.garretra.camera.settings.TimestampSettings;

class ExtraTextKeyListener implements View.OnKeyListener {
    final SettingsActivity owner;

    ExtraTextKeyListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    /**
     * Reads the whole field text on every key event. Returning false leaves the key unconsumed, so
     * the field still edits.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        TimestampSettings.setExtraText(owner.extraTextField.getText().toString());
        return false;
    }
}
