/*
 * Holds six int constants for raw resources, 2131099648 through 2131099653, each one above the
 * previous.
 */
package com.garretra.res;

/** Raw resource identifiers. */
public final class RawResources {

	public static final int beep = 2131099648;
	
	public static final int camera_focus_beep = 2131099649;
	
	public static final int camera_shutter_click = 2131099650;
	
	public static final int eula = 2131099651;
	
	public static final int eula2 = 2131099652;
	
	public static final int updates = 2131099653;

}
