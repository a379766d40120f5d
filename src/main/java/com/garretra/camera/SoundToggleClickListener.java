/*
 * Flips the activity's silentMode on each tap unless the menu is disabled, and swaps the mute
 * button icon to the silent or sound image to match the new state.
 */
package com.garretra.camera;

import android.view.View;

import com.garretra.res.DrawableResources;

class SoundToggleClickListener implements View.OnClickListener {
	
	final TimestampCameraActivity activity;

	SoundToggleClickListener(TimestampCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (TimestampCameraActivity.menuDisabled) {
			return;
		}
		
		if (activity.silentMode) {
			activity.silentMode = false;
			activity.muteButton.setImageResource(DrawableResources.sound_selector2);
		} else {
			activity.silentMode = true;
			activity.muteButton.setImageResource(DrawableResources.silent_selector2);
		}
	}

}
