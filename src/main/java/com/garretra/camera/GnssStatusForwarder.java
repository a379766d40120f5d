/*
 * Bridge from the GnssStatus callback to GPSManager: each satellite status update is forwarded to
 * onGpsStatusChanged as GPS_EVENT_SATELLITE_STATUS, and the GnssStatus contents themselves are not
 * passed on.
 */
package com.garretra.camera;

import android.location.GnssStatus;
import android.location.GpsStatus;

/**
 * Hands the satellite status on to GPSManager as the GpsStatus event it handles: Android no longer
 * delivers GpsStatus (addGpsStatusListener throws from Android 12 on), GnssStatus took its place.
 */
class GnssStatusForwarder extends GnssStatus.Callback {
	final GPSManager manager;

	GnssStatusForwarder(GPSManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSatelliteStatusChanged(GnssStatus status) {
		manager.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
	}
}
