/*
 * Deferred task built by VolumeKeySpinnerAdapter for each drop-down row. run() is posted to the
 * row's message queue, so it executes on the UI thread after the row has been returned.
 */
package com.garretra.camera;

import android.widget.TextView;

/**
 * Turns off single-line mode on one drop-down row so long entries can wrap.
 */
class VolumeKeySpinnerSingleLineRunnable implements Runnable {
		private final TextView textView;

		final VolumeKeySpinnerAdapter adapter;
		
		VolumeKeySpinnerSingleLineRunnable(VolumeKeySpinnerAdapter adapter, TextView textView) {
			this.adapter = adapter;
			this.textView = textView;
		}

		public void run() {
			textView.setSingleLine(false);
		}
	}
