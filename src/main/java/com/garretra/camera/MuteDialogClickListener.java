/*
 * Carries out the unmute for the dialog that MuteClickListener shows: it clears the mute setting
 * and puts the sound icon back on the mute button, reaching the activity through its owner.
 */
package com.garretra.camera;

import android.content.DialogInterface;

import com.garretra.camera.settings.SilentSettings;
import com.garretra.res.DrawableResources;

class MuteDialogClickListener implements DialogInterface.OnClickListener {
    final MuteClickListener owner;

    MuteDialogClickListener(MuteClickListener owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        SilentSettings.setMute(false);
        owner.activity.muteButton.setImageResource(DrawableResources.sound_selector2);
    }
}
