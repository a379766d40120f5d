package com.garretra.camera;

import android.os.Binder;

/**
 * Binding class for GPS service
 */

public class GPSBinder extends Binder {
	/**
	 * The GPS manager this binder belongs to
	 */
	final GPSManager manager;

	/**
	 * Constructor
	 * @param manager GPS manager object
	 */
	public GPSBinder(GPSManager manager){
		// Package-private, so code in this package can reach the manager through a bound binder.
		this.manager = manager;
	}
}
