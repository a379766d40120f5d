/*
 * Click handler that does nothing; making the task bar clickable keeps taps on it from reaching
 * the activity's show/hide toggle.
 */
package com.garretra.silentcamera;

import android.view.View;

class TaskBarClickListener implements View.OnClickListener {
	final BurstShotsSelectActivity activity;

	TaskBarClickListener(BurstShotsSelectActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {}
}
