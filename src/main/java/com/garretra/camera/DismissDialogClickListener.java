/*
 * Closes the given dialog when its view is clicked. The stored settings screen reference is not
 * used here.
 */
package com.garretra.camera;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final SettingsActivity owner;
    private final AlertDialog dialog;

    DismissDialogClickListener(SettingsActivity settingsActivity, AlertDialog alertDialog) {
        this.owner = settingsActivity;
        this.dialog = alertDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
