/*
 * Starts a capture when the shutter is tapped. It returns at once if the shutter is busy, and
 * shows a trial-limit toast if locationRequested is set. With a timer, a new Timer runs a
 * countdown task every 500 ms: the silent task in silent mode, the beeping task otherwise.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.Toast;

import com.garretra.res.StringResources;

import java.util.Timer;

class CaptureClickListener implements View.OnClickListener {
	
	final TimestampCameraActivity activity;

	CaptureClickListener(TimestampCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (TimestampCameraActivity.shutterBusy) {
			return;
		}
		
		if (activity.locationRequested) {
			Toast.makeText(activity, StringResources.timestamp_camera_trial_limit_reached, Toast.LENGTH_LONG).show();
			return;
		}

		TimestampCameraActivity.setMenuEnabled(false);
		// Without a timer, silent mode goes straight to scheduleCapture, while sound mode goes to
		// scheduleFocusLock.
		if (activity.silentMode) {
			if (activity.timerSeconds > 0) {
				activity.countdownTimer = new Timer();
				SilentCountdownTask task = new SilentCountdownTask(this);
				activity.countdownTimer.schedule(task, 0, 500);
			} else {
				activity.scheduleCapture();
			}
		} else {
			if (activity.timerSeconds > 0) {
				activity.countdownTimer = new Timer();
				BeepingCountdownTask task = new BeepingCountdownTask(this);
				activity.countdownTimer.schedule(task, 0, 500);			
			} else {
				activity.scheduleFocusLock();
			}
		}
	}
	
}
