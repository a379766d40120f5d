/*
 * Posted by AutoFocusCallback 500 ms after a failed focus; passing a null rect with STATE_FAILED
 * asks the preview view to drop the failed rectangle.
 */
package com.garretra.camera;

import com.garretra.camera.ui.DrawView;

class FocusClearFailRunnable implements Runnable {
    final AutoFocusCallback owner;
    FocusClearFailRunnable(AutoFocusCallback owner) { this.owner = owner; }

    @Override
    public void run() {
        // Clear the failed focus rectangle
        owner.activity.previewView.setFocusRect(null, DrawView.STATE_FAILED);
    }
}
