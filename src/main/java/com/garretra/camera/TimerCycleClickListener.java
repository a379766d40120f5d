/*
 * Steps the self-timer through 0, 2, 5 and 10 seconds and back to 0 on each click, changing the
 * button icon to match, and ignores clicks while the activity's static menuDisabled flag is set.
 */
package com.garretra.camera;

import android.view.View;

import com.garretra.res.DrawableResources;

class TimerCycleClickListener implements View.OnClickListener {
	final TimestampCameraActivity activity;

	TimerCycleClickListener(final TimestampCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TimestampCameraActivity.menuDisabled == false) {
			// Any timerSeconds value outside these four matches no branch and is left unchanged.
			if (activity.timerSeconds == 0) {
				activity.timerButton.setImageResource(DrawableResources.timer_2s_selector);
				activity.timerSeconds = 2;
			} else if (activity.timerSeconds == 2) {
				activity.timerButton.setImageResource(DrawableResources.timer_5s_selector);
				activity.timerSeconds = 5;
			} else if (activity.timerSeconds == 5) {
				activity.timerButton.setImageResource(DrawableResources.timer_10s_selector);
				activity.timerSeconds = 10;
			} else if (activity.timerSeconds == 10) {
				activity.timerButton.setImageResource(DrawableResources.timer_off_selector);
				activity.timerSeconds = 0;
			}
		}
	}
}
