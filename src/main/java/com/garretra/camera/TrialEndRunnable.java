/*
 * When run, shows the trial-ended alert on the owner. Its OK button goes to
 * RestartAppClickListener2, which schedules a relaunch two seconds later and finishes the
 * activity.
 */
package com.garretra.camera;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.DialogHelper;
import com.garretra.res.StringResources;

class TrialEndRunnable implements Runnable {
	final TimestampCameraActivity owner;

	TrialEndRunnable(TimestampCameraActivity raw_outer) {
		owner = raw_outer;
	}

	public void run() {
		DialogHelper helper = new DialogHelper(owner);
		helper.showAlert(null, LocalizedStrings
				.getString(StringResources.try_ends_message), LocalizedStrings.getString(android.R.string.ok),
				new RestartAppClickListener2(this));

	}
};
