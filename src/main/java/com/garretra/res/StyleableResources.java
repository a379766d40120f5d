/*
 * Holds an attribute id array and the position of each id in it. A TypedArray built from the array
 * is read with these indices.
 */
package com.garretra.res;

/** Styleable attribute arrays and indices, as aapt writes them for declare-styleable. */
public final class StyleableResources {

	/** The attrs barTitle and iconSrc of TitleBarEmerald, pinned in res/values/public.xml. */
	public static final int[] com_garretra_middletier_ui_TitleBar = { 2130771968, 2130771969 };

	/**
	 * These indices must stay equal to the positions of the ids in the array above, or each read
	 * returns the other attribute.
	 */
	public static final int com_garretra_middletier_ui_TitleBar_barTitle = 0;

	public static final int com_garretra_middletier_ui_TitleBar_iconSrc = 1;

}
