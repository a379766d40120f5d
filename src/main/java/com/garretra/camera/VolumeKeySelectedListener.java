/*
 * Settings-screen spinner handler that stores the volume-key action in TimestampSettings as three
 * separate flags. Every handled position writes all three, so no earlier flag survives a new
 * choice. Unlike VolumeKeySpinnerListener, it applies no premium or trial check, and it reads
 * owner.supportExposure at selection time.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.AdapterView;

import com.garretra.camera.settings.TimestampSettings;

/**
 * Rows are read in the order none, shutter, exposure, zoom. A position above 3 falls through every
 * branch and stores nothing.
 */
class VolumeKeySelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity owner;

    VolumeKeySelectedListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Position 0 clears all three volume-key modes. Positions 1–3 each leave exactly one of
        // them on.
        if (pos == 0) {
            TimestampSettings.setVolumeKeyAdjustExposure(false);
            TimestampSettings.setVolumeKeyShutter(false);
            TimestampSettings.setVolumeKeyAdjustZoom(false);

        } else if (pos == 1) {
            TimestampSettings.setVolumeKeyAdjustExposure(false);
            TimestampSettings.setVolumeKeyAdjustZoom(false);
            TimestampSettings.setVolumeKeyShutter(true);

        } else if (pos == 2) {
            // Position 2 means exposure when the camera supports it. Otherwise it falls back to
            // zoom, the same as position 3.
            if (owner.supportExposure) {
                TimestampSettings.setVolumeKeyAdjustExposure(true);
                TimestampSettings.setVolumeKeyShutter(false);
                TimestampSettings.setVolumeKeyAdjustZoom(false);
            } else {
                TimestampSettings.setVolumeKeyAdjustExposure(false);
                TimestampSettings.setVolumeKeyShutter(false);
                TimestampSettings.setVolumeKeyAdjustZoom(true);
            }

        } else if (pos == 3) {
            // Position 3 is zoom whether or not exposure is supported.
            TimestampSettings.setVolumeKeyAdjustExposure(false);
            TimestampSettings.setVolumeKeyShutter(false);
            TimestampSettings.setVolumeKeyAdjustZoom(true);
        }
    }

    /**
     * Empty, so the flags from the last selection stay as stored.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
