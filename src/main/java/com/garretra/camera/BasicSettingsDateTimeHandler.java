/*
 * Paired with BasicSettingsDateTimeTask: the task posts msgUpdateDateTime from a timer thread, and
 * this handler rebuilds the label text from the localized camera_date_time caption, a space and
 * the stored elapsed time formatted with DATE_FORMAT_US.
 */
package com.garretra.camera;

import android.os.Handler;
import android.os.Message;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

import java.util.Date;

/**
 * Refreshes the settings screen's camera date-time label. It only handles messages whose what
 * equals msgUpdateDateTime, and because it touches a view it must run on the main looper.
 */
class BasicSettingsDateTimeHandler extends Handler {
	public void handleMessage(Message msg) {
		if (msg.what == BasicSettingsActivity.msgUpdateDateTime) {
			BasicSettingsActivity.cameraDateTimeView
			.setText(
					LocalizedStrings.get(StringResources.camera_date_time)
					+ " "
					+ BasicSettingsActivity.DATE_FORMAT_US.format(new Date(TimestampSettings.getElapsedTime())));
		}
	}
}
