/*
 * Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads, not used here): only the
 * BANNER size the app names; the stand-in AdView ignores it.
 */
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * Carries no size, unlike the library's 320 x 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
