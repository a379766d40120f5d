/*
 * Guards the rotate-photo option on SettingsActivity behind CameraSettings.premium: for premium
 * users the checkbox state is saved to TimestampSettings; for others the box is unchecked again
 * and a PaidVersionPrompt is shown for the package from getPackageName(false).
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.ui.PaidVersionPrompt;

class RotatePhotoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity owner;

    RotatePhotoCheckListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without premium the box cannot stay checked. It is reset and the upgrade prompt is
        // shown.
        if (CameraSettings.premium) {
            // Only the premium path writes the setting, so a non-premium toggle never changes the
            // stored value.
            TimestampSettings.setRotatePhoto(isChecked);
        } else {
            owner.rotatePhotoCheck.setChecked(false);
            String packageName = CameraSettings.getPackageName(false);
            new PaidVersionPrompt(owner, packageName).showPaidVersionPrompt();
        }
    }
}
