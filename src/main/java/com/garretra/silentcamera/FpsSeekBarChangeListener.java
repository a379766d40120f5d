/*
 * Updates a text view with the fps the seek bar stands for on every change, whether from the user
 * or from code. It does nothing when a touch starts or stops. Example: progress 8 shows the
 * localized fps label, then ": 10".
 */
package com.garretra.silentcamera;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

/**
 * Shows the fps the seek bar stands for: progress + 2, the same offset FpsConfirmListener stores,
 * so progress 0 reads 2.
 */
class FpsSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final BurstShotsSelectActivity activity;
	private final TextView seekText;

	FpsSeekBarChangeListener(BurstShotsSelectActivity activity, TextView seekText) {
		this.activity = activity;
		this.seekText = seekText;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		seekText.setText(LocalizedStrings.getString(StringResources.fps) + ": " + (progress + 2));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
