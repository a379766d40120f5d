/*
 * Receives the camera's autofocus result and shows it on the preview. Each outcome posts a draw
 * runnable at once and a matching clear runnable 500 ms later to the shared uiHandler, so the
 * rectangle is visible for about half a second.
 */
package com.garretra.camera;

import android.graphics.Rect;
import android.hardware.Camera;

class AutoFocusCallback implements Camera.AutoFocusCallback {
    final AASilentCameraActivity activity;
    private final Rect focusRect;

    AutoFocusCallback(AASilentCameraActivity activity, Rect focusRect) {
        this.activity = activity;
        this.focusRect = focusRect;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            // Autofocus is cancelled on the activity's camera field, not on the camera argument.
            activity.camera.cancelAutoFocus();

            // Draw the focus rectangle
            AASilentCameraActivity.uiHandler.post(new FocusRectRunnable(this, focusRect));
            AASilentCameraActivity.uiHandler.postDelayed(new FocusClearRunnable(this), 500);
        } else {
            // Show failed rectangle
            AASilentCameraActivity.uiHandler.post(new FocusRectFailRunnable(this, focusRect));
            AASilentCameraActivity.uiHandler.postDelayed(new FocusClearFailRunnable(this), 500);
        }
    }
}
