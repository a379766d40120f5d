/*
 * Advances the silent camera's self-timer on each tap and swaps the timer button's icon to match.
 * Clicks are ignored while the static buttonsBusy flag is set.
 */
package com.garretra.camera;

import android.view.View;

import com.garretra.res.DrawableResources;

// Timer button click
class SilentTimerCycleClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    SilentTimerCycleClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    /**
     * Cycles the self-timer through 0, 2, 5, 10 and back to 0 seconds, keeping the icon in step
     * with the value.
     */
    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsBusy) return;
        // Any other timerSeconds value matches no branch, so the value and the icon stay as they
        // are.
        if (activity.timerSeconds == 0) {
            activity.timerButton.setImageResource(DrawableResources.timer_2s_selector);
            // Every branch sets the icon and the value together, so the button shows the value
            // SilentShutterClickListener will read.
            activity.timerSeconds = 2;
        } else if (activity.timerSeconds == 2) {
            activity.timerButton.setImageResource(DrawableResources.timer_5s_selector);
            activity.timerSeconds = 5;
        } else if (activity.timerSeconds == 5) {
            activity.timerButton.setImageResource(DrawableResources.timer_10s_selector);
            activity.timerSeconds = 10;
        } else if (activity.timerSeconds == 10) {
            activity.timerButton.setImageResource(DrawableResources.timer_off_selector);
            // Wrapping to 0 turns the timer off, so the next shutter click captures at once
            // instead of counting down.
            activity.timerSeconds = 0;
        }
    }
}
