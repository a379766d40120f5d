package com.garretra.camera;

import android.view.View;
import android.widget.AdapterView;

import com.garretra.camera.settings.TimestampSettings;

class FontSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity owner;

    FontSelectedListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Stores the file at the same index the adapter shows. Position 0 stores fontFileNames[0], the
        // default entry.
        TimestampSettings.setFontFile(owner.fontFileNames[pos]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
