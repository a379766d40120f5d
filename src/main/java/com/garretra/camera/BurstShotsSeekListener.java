/*
 * Seek-bar listener that relabels the burst shot-count control while the bar moves, showing the
 * localized caption followed by the progress plus 5; starting and stopping a touch do nothing.
 */
package com.garretra.camera;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

class BurstShotsSeekListener implements SeekBar.OnSeekBarChangeListener {

	final AASilentCameraActivity activity;
	private final TextView label;
	
	BurstShotsSeekListener(AASilentCameraActivity act, TextView lbl) {
		activity = act;
		label = lbl;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The +5 offset matches BurstShotConfirmListener, which stores progress+5 as
		// burstMaxShots, so progress 0 reads 5 and progress 10 reads 15.
		label.setText(LocalizedStrings.getString(StringResources.burst_shot_max_shots)+
				": "+(progress+5));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
