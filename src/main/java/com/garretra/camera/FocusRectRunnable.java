/*
 * Draws a successful focus. AutoFocusCallback posts it at once, and run passes the stored rect to
 * the preview view under STATE_FOCUSED until FocusClearRunnable removes it 500 ms later.
 */
package com.garretra.camera;

import android.graphics.Rect;

import com.garretra.camera.ui.DrawView;

class FocusRectRunnable implements Runnable {
    final AutoFocusCallback owner;
    private final Rect focusRect;

    FocusRectRunnable(AutoFocusCallback owner, Rect focusRect) {
        this.owner = owner;
        this.focusRect = focusRect;
    }

    @Override
    public void run() {
        // Draw the focus rectangle
        owner.activity.previewView.setFocusRect(
                focusRect, DrawView.STATE_FOCUSED);
    }
}
