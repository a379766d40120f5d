/*
 * Updates SettingsActivity's clock label: on msgUpdateDateTime it sets the static
 * cameraDateTimeText to the localized camera_date_time caption, a space and TimestampSettings'
 * elapsed time formatted with SettingsActivity.dateTimeFormat. It reads only static state of the
 * activity, so it needs no reference to it, and the label must exist before such a message
 * arrives.
 */
package com.garretra.camera;

import android.os.Handler;
import android.os.Message;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

import java.util.Date;

/**
 * A class which implements a handler for DateTime message used in the
 * SettingsActivity
 * 
 */
class SettingsDateTimeHandler extends Handler {

	@Override
	public void handleMessage(Message message) {

		// Only the date/time update message is handled. Any other message is ignored.
		if( message.what == SettingsActivity.msgUpdateDateTime ) {
		
			// Writes to the activity's static label, showing the same time that the date and time
			// pickers adjust.
			SettingsActivity.cameraDateTimeText.setText(LocalizedStrings
					.getString(StringResources.camera_date_time)+" "
					+ SettingsActivity.dateTimeFormat
							.format(new Date(TimestampSettings.getElapsedTime())));

		}
	}

};
