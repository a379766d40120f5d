/*
 * Removes the focus rectangle from the preview overlay by passing null with the focused state.
 */
package com.garretra.camera;

import com.garretra.camera.ui.DrawView;

class FocusSuccessClearRunnable implements Runnable {

	final AutoFocusListener listener;
	
	FocusSuccessClearRunnable(AutoFocusListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.previewView.setFocusRect(null, DrawView.STATE_FOCUSED);
	}
}
