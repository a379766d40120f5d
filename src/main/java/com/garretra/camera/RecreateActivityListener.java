/*
 * On a dialog click, switches TimestampSettings to trial mode and copies the current date-time
 * format into the basic format setting. It then recreates the owner, which rebuilds with those
 * values.
 */
package com.garretra.camera;

import android.content.DialogInterface;

import com.garretra.camera.settings.TimestampSettings;

/**
 * Listener for activity relaunch
 *
 */

class RecreateActivityListener implements DialogInterface.OnClickListener {

	final BasicSettingsActivity owner;
	
	RecreateActivityListener(BasicSettingsActivity that){
		this.owner = that;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		TimestampSettings.setTrialMode(true);
		TimestampSettings.setDateTimeFormatBasic(TimestampSettings.getDateTimeFormat());
		owner.recreate();
	}
}
