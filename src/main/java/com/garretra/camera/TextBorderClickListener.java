/*
 * Opens the text border dialog from SettingsActivity. A fresh TextBorderDialog is built on every
 * tap, so nothing is carried over from an earlier dialog.
 */
package com.garretra.camera;

import android.view.View;

class TextBorderClickListener implements View.OnClickListener {
    final SettingsActivity owner;

    TextBorderClickListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        // The dialog starts from the activity's current textBorderText value.
        TextBorderDialog dialog = new TextBorderDialog(owner, owner.textBorderText);
        dialog.showTextBorderDialog();
    }
}
