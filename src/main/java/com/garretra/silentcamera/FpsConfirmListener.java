/*
 * Confirms the GIF options: stores the chosen frame rate and starts building the GIF.
 */
package com.garretra.silentcamera;

import android.content.DialogInterface;
import android.widget.SeekBar;

import com.garretra.middletier.utils.PreferenceUtils;

class FpsConfirmListener implements DialogInterface.OnClickListener {
	final BurstShotsSelectActivity activity;

	FpsConfirmListener(BurstShotsSelectActivity activity, SeekBar seekBar) {
		this.activity = activity;
		this.seekBar = seekBar;
	}

	private final SeekBar seekBar;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Progress 3 gives 5 fps; the + 2 offset matches how the dialog set the bar.
		activity.fps = seekBar.getProgress() + 2;
		PreferenceUtils.putString(activity, "FPS_CONFIG", activity.fps + "");
		GifSaveTask task = new GifSaveTask(activity);
		task.execute();
	}
}
