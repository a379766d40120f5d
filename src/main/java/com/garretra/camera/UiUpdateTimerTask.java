/*
 * Timer task that, on each tick, posts a location refresh to the activity's UI handler instead of
 * running it on the timer thread.
 */
package com.garretra.camera;

import java.util.TimerTask;

class UiUpdateTimerTask extends TimerTask {
    final TimestampCameraActivity activity;

    UiUpdateTimerTask(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TimerTask runs on the Timer's background thread, so the work is handed to the shared
        // static handler to run there.
        TimestampCameraActivity.uiHandler.post(new UiUpdateRunnable(this));
    }
}
