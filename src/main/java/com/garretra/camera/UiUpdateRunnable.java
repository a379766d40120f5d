/*
 * Runnable that refreshes the activity's last known location, reaching the activity through the
 * timer task that built it.
 */
package com.garretra.camera;

class UiUpdateRunnable implements Runnable {
    final UiUpdateTimerTask task;

    UiUpdateRunnable(UiUpdateTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.updateLastKnownLocation();
    }
}
