/*
 * Click handler that does nothing; it only makes the view it is set on clickable.
 */
package com.garretra.silentcamera;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final BurstShotsActivity activity;

	EmptyClickListener(BurstShotsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {}
}
