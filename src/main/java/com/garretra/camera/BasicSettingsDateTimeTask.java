/*
 * Timer half of the settings screen's clock: each run posts msgUpdateDateTime to
 * BasicSettingsActivity's static handler, which then refreshes the date-time label.
 */
package com.garretra.camera;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer task that posts a message to the settings activity's handler
 *
 */

class BasicSettingsDateTimeTask extends TimerTask {
	
	final BasicSettingsActivity owner;
	
	BasicSettingsDateTimeTask(BasicSettingsActivity that){
		this.owner = that;
	}
	
	@Override
	public void run() {
		// Runs on the timer's thread, so the work is handed to the activity's handler as a
		// message.
		Message m = Message.obtain(BasicSettingsActivity.handler, BasicSettingsActivity.msgUpdateDateTime);
		BasicSettingsActivity.handler.sendMessage(m);
	}
}
