/*
 * Restarts the app from the trial-end alert. It builds the package's launch intent, wraps it in a
 * PendingIntent, sets an alarm two seconds ahead to fire it, and then finishes the activity.
 */
package com.garretra.camera;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class RestartAppClickListener2 implements DialogInterface.OnClickListener {
	final TrialEndRunnable parent;

	RestartAppClickListener2(TrialEndRunnable raw_outer) {
		parent = raw_outer;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Schedule a relaunch of the app, then close this activity
		Intent mStartActivity = parent.owner.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(parent.owner.getBaseContext().getPackageName());
		PendingIntent mPendingIntent = PendingIntent.getActivity(parent.owner, 0,
				mStartActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP);
		AlarmManager mgr = (AlarmManager) parent.owner.getSystemService(Context.ALARM_SERVICE);
		// RTC counts wall-clock time and does not wake the device, so the relaunch can be delayed
		// while the device sleeps.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, mPendingIntent);
		// Finishing after scheduling leaves the relaunch to the alarm rather than to this
		// activity.
		parent.owner.finish();

	}
};
