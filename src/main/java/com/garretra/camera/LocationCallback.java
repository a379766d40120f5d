package com.garretra.camera;

import android.location.Location;

/**
 * Interface for location callback after GPS service get location info
 *
 */

public interface LocationCallback {
	/** Refresh the location from GPS service */
	public void refresh();
	/** Callback to save the location info */
	public void onLocation(Location loc);
}
