/*
 * Draws a failed focus attempt. AutoFocusCallback posts it at once with its rect, and run hands
 * that rect to the preview view under STATE_FAILED until FocusClearFailRunnable removes it.
 */
package com.garretra.camera;

import android.graphics.Rect;

import com.garretra.camera.ui.DrawView;

class FocusRectFailRunnable implements Runnable {
    final AutoFocusCallback owner;
    private final Rect focusRect;

    FocusRectFailRunnable(AutoFocusCallback owner, Rect focusRect) {
        this.owner = owner;
        this.focusRect = focusRect;
    }

    @Override
    public void run() {
        owner.activity.previewView.setFocusRect(
                focusRect,
                DrawView.STATE_FAILED);
    }
}
