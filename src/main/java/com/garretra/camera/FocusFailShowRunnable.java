/*
 * Draws the given focus area on the preview overlay in the failed state. AutoFocusListener posts
 * it to the UI handler when autofocus does not succeed.
 */
package com.garretra.camera;

import android.graphics.Rect;

import com.garretra.camera.ui.DrawView;

class FocusFailShowRunnable implements Runnable {
	
	private final Rect focusArea;
	final AutoFocusListener listener;
	
	FocusFailShowRunnable(AutoFocusListener listener, Rect focusArea) {
		this.listener = listener;
		this.focusArea = focusArea;
	}

	@Override
	public void run() {
		listener.activity.previewView.setFocusRect(focusArea, DrawView.STATE_FAILED);
	}
}
