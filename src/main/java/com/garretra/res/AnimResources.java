/*
 * Static final int constants with literal values are copied into each using class at compile time.
 * A changed value reaches callers only after they are recompiled.
 */
package com.garretra.res;

/** Animation resource identifiers. */
public final class AnimResources {

	/**
	 * Compile-time constants, pinned to these numbers in res/values/public.xml; they run without gaps
	 * from 2130968576 in this listing's order.
	 */
	public static final int slide_in_bottom = 2130968576;
	public static final int slide_in_top = 2130968577;
	public static final int slide_out_bottom = 2130968578;
	public static final int slide_out_top = 2130968579;

}
