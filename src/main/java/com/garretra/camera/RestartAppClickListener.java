/*
 * Restarts the app when the dialog button is pressed. It wraps the package's launch intent in an
 * immutable PendingIntent, has AlarmManager fire it two seconds from now by wall-clock time, then
 * finishes the activity.
 */
package com.garretra.camera;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class RestartAppClickListener implements DialogInterface.OnClickListener {

	final TimestampCameraActivity activity;
	
	RestartAppClickListener(TimestampCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent mStartActivity = activity.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
		PendingIntent mPendingIntent = PendingIntent.getActivity(activity, 0,
				mStartActivity, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager mgr = (AlarmManager) activity
				.getSystemService(Context.ALARM_SERVICE);
		// An RTC alarm does not wake the device, so the relaunch may wait until the device is
		// awake.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000,
				mPendingIntent);
		activity.finish();
	}

}
