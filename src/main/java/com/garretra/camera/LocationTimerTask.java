/*
 * Refreshes the city name on each timer run. It takes the name found by the previous lookup task,
 * sends msgShowCityName to the UI handler if that name is not empty, and then starts a new lookup
 * for lastLocation. The shown name therefore lags one timer period behind the location it was
 * looked up for, and the first run only starts a lookup.
 */
package com.garretra.camera;

import android.location.Location;
import android.os.Message;

import com.garretra.camera.stamp.CityNameLookupTask;
import com.garretra.middletier.utils.StringUtils;

import java.util.TimerTask;

class LocationTimerTask extends TimerTask {
	final TimestampCameraActivity owner;

	LocationTimerTask(TimestampCameraActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		// Publish the result of the previous lookup, then start a new one
		if (owner.cityNameTask != null) {
			owner.cityName = owner.cityNameTask.getCityName();
			if (!StringUtils.isEmpty(owner.cityName)) {
				Message msg = Message.obtain(TimestampCameraActivity.uiHandler,
						TimestampCameraActivity.msgShowCityName);
				TimestampCameraActivity.uiHandler.sendMessage(msg);
			}
		}
		owner.cityNameTask = new CityNameLookupTask(owner, null, null, null);
		owner.cityNameTask.execute(new Location[] { owner.lastLocation });
	}

};
