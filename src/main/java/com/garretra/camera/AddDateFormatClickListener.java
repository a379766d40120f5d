/*
 * Forwards a click on its view to the owning settings screen, which opens the dialog for adding a
 * date format.
 */
package com.garretra.camera;

import android.view.View;

class AddDateFormatClickListener implements View.OnClickListener {
    final SettingsActivity owner;

    AddDateFormatClickListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        owner.showAddDateFormatDialog();
    }
}
