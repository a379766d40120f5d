/*
 * Shows the camera's autofocus result on the preview overlay. It posts a runnable that draws the
 * focus area as focused or failed on the activity's shared UI handler, then a second runnable that
 * clears it.
 */
package com.garretra.camera;

import android.graphics.Rect;
import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {

	final TimestampCameraActivity activity;
	private final Rect focusArea;
	
	AutoFocusListener(TimestampCameraActivity activity, Rect focusArea) {
		this.activity = activity;
		this.focusArea = focusArea;
	}
	
	// Called when focus is attempted
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (success) {
			activity.camera.cancelAutoFocus();
			
			TimestampCameraActivity.uiHandler.post(new FocusSuccessShowRunnable(this, focusArea));
			// The clear runnable runs 500 ms after the show runnable, so the rectangle stays
			// visible for about half a second.
			TimestampCameraActivity.uiHandler.postDelayed(new FocusSuccessClearRunnable(this), 500);
		} else {
			TimestampCameraActivity.uiHandler.post(new FocusFailShowRunnable(this, focusArea));
			TimestampCameraActivity.uiHandler.postDelayed(new FocusFailClearRunnable(this), 500);
		}
	}

}
