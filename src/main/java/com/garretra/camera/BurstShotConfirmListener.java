/*
 * Handles confirmation of the burst-shot dialog by reading the frequency bar, the shot-count bar
 * and the auto-save box, then storing their values on the activity and in SilentSettings. It then
 * enters burst mode and swaps the burst button image. It also shows the instruction dialog and,
 * where the camera supports continuous video focus, switches the camera to it. The seek-bar
 * offsets mirror the labels drawn by BurstFreqSeekListener and BurstShotsSeekListener.
 */
package com.garretra.camera;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.garretra.camera.settings.SilentSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.DoNotShowAgainDialog;
import com.garretra.res.DrawableResources;
import com.garretra.res.StringResources;

class BurstShotConfirmListener implements DialogInterface.OnClickListener {
	
	final AASilentCameraActivity activity;
	private final SeekBar frequencyBar;
	private final SeekBar shotsBar;
	private final CheckBox checkBox;
	
	BurstShotConfirmListener(AASilentCameraActivity act, SeekBar fbar, 
			SeekBar sbar, CheckBox cbx) {
		activity = act;
		frequencyBar = fbar;
		shotsBar = sbar;
		checkBox = cbx;
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The offsets turn zero-based progress into counts: frequency progress 0 gives 2 and shots
		// progress 0 gives 5, matching the labels shown while dragging.
		activity.burstMaxFreq = frequencyBar.getProgress()+2;
		activity.burstMaxShots = shotsBar.getProgress()+5;
		activity.burstAutoSave = checkBox.isChecked();
		SilentSettings.setBurstMaxFrames(activity.burstMaxFreq);
		SilentSettings.setBurstMaxShots(activity.burstMaxShots);
		SilentSettings.setBurstAutoSave(activity.burstAutoSave);
		// burstMode is set whether or not continuous video focus is supported.
		activity.burstMode = true;
		activity.burstShotsButton.setImageResource(DrawableResources.burst_shot_active_selector);
		// when burst shot is used, give instructions to the user
		DoNotShowAgainDialog dlg = new DoNotShowAgainDialog(
        		"BurstShotInstruction", activity, false);
        dlg.setMessage(LocalizedStrings.getString(
        		StringResources.burst_shot_instruction));
        dlg.showUnlessDismissed(false);
        Camera.Parameters params = activity.getCameraParameters();
        // use continuous video focus for burst shots when supported
        if (params.getSupportedFocusModes().contains(
        		Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
        	// The manual focus button is hidden because continuous focus takes over; focus and
        	// metering areas are set only on API 14 and later, where those parameter methods
        	// exist.
        	activity.focusButton.setVisibility(View.GONE);
        	if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        		params.setFocusAreas(activity.focusAreas);
        		params.setMeteringAreas(activity.meteringAreas);
        	}
        	params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        	activity.applyParameters(params);
        	// This flag is set only after the parameters are applied, so it stays untouched when
        	// the mode is unsupported.
        	activity.continuousVideoEnabled = true;
        }
	}

}
