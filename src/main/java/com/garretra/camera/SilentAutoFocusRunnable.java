/*
 * Runnable that TimestampCameraActivity.scheduleCapture posts for silent captures outside
 * continuous focus. When it runs, it starts autofocus on the host activity's camera, which must be
 * open at that moment because it is used without a check.
 */
package com.garretra.camera;

import android.hardware.Camera;

class SilentAutoFocusRunnable implements Runnable {
    final TimestampCameraActivity host;
    private final Camera.AutoFocusCallback callback;

    SilentAutoFocusRunnable(TimestampCameraActivity timestampCameraActivity, Camera.AutoFocusCallback autoFocusCallback) {
        this.host = timestampCameraActivity;
        this.callback = autoFocusCallback;
    }
    @Override
    public void run() {
        // The camera field is read when this runs, not when it was posted. The callback receives
        // the focus result.
        host.camera.autoFocus(callback);
    }
}
