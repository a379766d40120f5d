/*
 * Starts the folder picker activity for a result. The chosen folder comes back to the settings
 * screen's onActivityResult under the SettingsActivity.requestDirectory request code.
 */
package com.garretra.camera;

import android.content.Intent;
import android.view.View;

import com.garretra.middletier.ui.SelectFolderActivity;

class FolderPickerClickListener implements View.OnClickListener {
    final SettingsActivity owner;

    FolderPickerClickListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getBaseContext(), SelectFolderActivity.class);
        owner.startActivityForResult(intent, SettingsActivity.requestDirectory);
    }
}
