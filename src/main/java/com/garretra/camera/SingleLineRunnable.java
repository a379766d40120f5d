package com.garretra.camera;

import android.widget.TextView;

/**
 * Turns off single-line mode on one drop-down row so long entries can wrap.
 */
class SingleLineRunnable implements Runnable {
		private final TextView textView;

		final SingleLineDropDownAdapter adapter;
		
		SingleLineRunnable(SingleLineDropDownAdapter adapter, TextView textView) {
			this.adapter = adapter;
			this.textView = textView;
		}

		public void run() {
			textView.setSingleLine(false);
		}
	}
