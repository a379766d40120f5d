/*
 * Runs as a started service that holds a partial wake lock and listens to the GPS provider,
 * passing each new fix to one static LocationCallback. When satellite status arrives more than
 * five seconds after the last fix, it calls refresh on that callback instead. onCreate acquires
 * the wake lock and calls restart, which clears the fix state and registers the listeners.
 * onDestroy unregisters them, releases the lock and clears the static running flag that
 * onStartCommand sets.
 */
package com.garretra.camera;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;

public class GPSManager extends Service implements GpsStatus.Listener,
		LocationListener {

	/**
	 * Static, so it is shared by every instance and outlives the service; it may be null, and each
	 * callback checks for that before using it.
	 */
	private static LocationCallback listener;
	private boolean paused = false;

	private LocationManager locationManager;

	private static String TAG = "GPSManager";

	private boolean gpsEnabled = false;

	private Location lastLocation;
	/**
	 * elapsedRealtime of the last fix in milliseconds; 0 means no fix since the last restart.
	 */
	private long lastFixTime = 0;

	private static boolean gpsFixed = false;

	/**
	 * True from onStartCommand until onDestroy; callers read it through isRunning.
	 */
	private static boolean running = false;

	private PowerManager.WakeLock wakeLock;

	private final IBinder binder = new GPSBinder(this);

	private final GnssStatusForwarder gnssStatusCallback = new GnssStatusForwarder(this);

	public GPSManager() {
	}

	public static void setListener(LocationCallback listener) {
		GPSManager.listener = listener;
	}
	
	public static void setRunning(boolean running){
		GPSManager.running = running;
	}

	public static boolean isRunning() {
		return running;
	}

	/**
	 * Needs locationManager, which onCreate sets before restart calls this; zero minimum time and
	 * distance ask for every fix the provider produces.
	 */
	public void startLocationUpdates() {
		locationManager.registerGnssStatusCallback(gnssStatusCallback);
		locationManager.requestLocationUpdates(
				android.location.LocationManager.GPS_PROVIDER, 0, 0, this);
	}

	public void stopLocationUpdates() {
		// The paused flag makes repeated calls no-ops until restart clears it. restart registers
		// whether or not GPS was enabled, so the listeners go either way.
		if (paused == false) {
			locationManager.removeUpdates(this);
			locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
			paused = true;
		}
	}

	/**
	 * Clears the fix state before registering, so a fix from before a stop is not counted as
	 * current.
	 */
	public void restart() {
		gpsFixed = false;
		paused = false;
		lastFixTime = 0;
		startLocationUpdates();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			gpsEnabled = true;
		} else {
			gpsEnabled = false;
		}
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"MyWakeLock");
		wakeLock.acquire();
		restart();
	}

	@Override
	public void onDestroy() {
		stopLocationUpdates();
		if (wakeLock != null) {
			wakeLock.release();
		}
		setRunning(false);
		super.onDestroy();
	}

	@Override
	public void onGpsStatusChanged(int event) {

		switch (event) {
		case GpsStatus.GPS_EVENT_STOPPED:
			break;
		case GpsStatus.GPS_EVENT_STARTED:
			break;
		case GpsStatus.GPS_EVENT_FIRST_FIX:
			break;
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			if (lastLocation != null) {
				// Example: last fix at 10,000 ms and status at 16,000 ms gives 6,000, not below
				// 5,000, so gpsFixed turns false and the listener is refreshed; while lastLocation
				// is still null nothing happens.
				gpsFixed = (android.os.SystemClock.elapsedRealtime()
						- lastFixTime < 5000);
				if (!gpsFixed && listener != null) {
					listener.refresh();
				}
			}
			break;
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		lastLocation = location;
		lastFixTime = android.os.SystemClock.elapsedRealtime();
		gpsFixed = true;
		if (listener != null) {
			listener.onLocation(location);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		setRunning(true);
		// START_STICKY asks the system to recreate the service if its process is killed.
		return START_STICKY;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

}
