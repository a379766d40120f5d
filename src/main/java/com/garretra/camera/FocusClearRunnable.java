/*
 * Posted by AutoFocusCallback 500 ms after a successful focus; passing a null rect with
 * STATE_FOCUSED asks the preview view to drop the focused rectangle.
 */
package com.garretra.camera;

import com.garretra.camera.ui.DrawView;

class FocusClearRunnable implements Runnable {
    final AutoFocusCallback owner;
    FocusClearRunnable(AutoFocusCallback owner) { this.owner = owner; }

    @Override
    public void run() {
        // Clear the focus rectangle
        owner.activity.previewView.setFocusRect(null, DrawView.STATE_FOCUSED);
    }
}
