/*
 * Toggles the mute setting from the mute button, asking before unmuting but not before muting.
 * With mute on, it shows the un-mute warning with OK and Cancel and leaves the actual unmute to
 * MuteDialogClickListener. With mute off, it sets mute directly and switches the icon to the
 * silent image.
 */
package com.garretra.camera;

import android.view.View;

import com.garretra.camera.settings.SilentSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.MessageDialogHelper;
import com.garretra.res.DrawableResources;
import com.garretra.res.StringResources;

// Mute button click
class MuteClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    MuteClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsBusy) return;
        if (SilentSettings.isMute()) {
            final MessageDialogHelper dialogHelper = new MessageDialogHelper(activity);
            dialogHelper.showDialog(null, LocalizedStrings.getString(StringResources.un_mute_warning),
                    LocalizedStrings.getString(android.R.string.ok),
                    LocalizedStrings.getString(android.R.string.cancel),
                    new MuteDialogClickListener(this));
        } else {
            SilentSettings.setMute(true);
            activity.muteButton.setImageResource(DrawableResources.silent_selector2);
        }
    }
}
