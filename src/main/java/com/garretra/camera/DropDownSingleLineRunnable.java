package com.garretra.camera;

import android.widget.TextView;

/**
 * Turns off single-line mode on one drop-down row so long entries can wrap.
 */
class DropDownSingleLineRunnable implements Runnable {
		private final TextView textView;

		final DropDownSingleLineAdapter adapter;
		
		DropDownSingleLineRunnable(DropDownSingleLineAdapter adapter, TextView textView) {
			this.adapter = adapter;
			this.textView = textView;
		}

		public void run() {
			textView.setSingleLine(false);
		}
	}
