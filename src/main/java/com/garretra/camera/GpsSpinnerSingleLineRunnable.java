/*
 * Posted by GpsSpinnerAdapter for each drop-down row; when run it turns off single-line mode on
 * that row's TextView, and that is its only effect.
 */
package com.garretra.camera;

import android.widget.TextView;

/**
 * Turns off single-line mode on one drop-down row so long entries can wrap.
 */
class GpsSpinnerSingleLineRunnable implements Runnable {
		private final TextView textView;

		final GpsSpinnerAdapter adapter;
		
		GpsSpinnerSingleLineRunnable(GpsSpinnerAdapter adapter, TextView textView) {
			this.adapter = adapter;
			this.textView = textView;
		}

		public void run() {
			textView.setSingleLine(false);
		}
	}
