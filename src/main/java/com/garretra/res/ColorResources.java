package com.garretra.res;

/** Colour resource identifiers. */
public final class ColorResources {

	/**
	 * Compile-time constants, pinned to these numbers in res/values/public.xml; they run without gaps
	 * from 2131034112 in this listing's order.
	 */
	public static final int emerald_color = 2131034112;

}
