/*
 * Drawable ids held as compile-time int constants. Their values are copied into every class that
 * uses them, so callers see a change only after recompiling. The ids are passed to resource
 * lookups and mean nothing as numbers.
 */
package com.garretra.res;

/** Drawable resource identifiers. */
public final class DrawableResources {

	/**
	 * Compile-time constants, pinned to these numbers in res/values/public.xml; they run without gaps
	 * from 2130837504 in this listing's order.
	 */
	public static final int auto_flash_selector = 2130837504;
	public static final int burst_shot_active_selector = 2130837505;
	public static final int burst_shot_selector = 2130837506;
	public static final int flash_selector = 2130837507;
	public static final int focus_auto_selector = 2130837508;
	public static final int focus_continuous_selector = 2130837509;
	public static final int focus_macro_selector = 2130837510;
	public static final int focus_touch_selector = 2130837511;
	public static final int grey = 2130837512;
	public static final int ic_ascend_apps = 2130837513;
	public static final int ic_email = 2130837514;
	public static final int ic_folder = 2130837515;
	public static final int ic_like = 2130837516;
	public static final int ic_other_apps = 2130837517;
	public static final int ic_share = 2130837518;
	public static final int ic_star = 2130837519;
	public static final int ic_upgrade = 2130837520;
	public static final int no_flash_selector = 2130837521;
	public static final int silent_selector2 = 2130837522;
	public static final int sound_selector2 = 2130837523;
	/**
	 * The names are in alphabetical order, not duration order. That is why 10s comes before 2s and
	 * 5s, and burst_shot_active_selector comes before burst_shot_selector.
	 */
	public static final int timer_10s_selector = 2130837524;
	public static final int timer_2s_selector = 2130837525;
	public static final int timer_5s_selector = 2130837526;
	public static final int timer_off_selector = 2130837527;
	public static final int torch_flash_selector = 2130837528;

}
