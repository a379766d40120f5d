/*
 * Clears the focus rectangle from the preview overlay by passing null with the failed state.
 */
package com.garretra.camera;

import com.garretra.camera.ui.DrawView;

class FocusFailClearRunnable implements Runnable {

	final AutoFocusListener listener;
	
	FocusFailClearRunnable(AutoFocusListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.previewView.setFocusRect(null, DrawView.STATE_FAILED);		
	}
	
}
