/*
 * Resumes touchFocusHelper once the sensorDelay seconds that PreviewTouchListener waits after a
 * tap have passed, ending the pause that the tap started.
 */
package com.garretra.camera;

class FocusResetRunnable implements Runnable {
    final PreviewTouchListener owner;
    FocusResetRunnable(PreviewTouchListener owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.activity.touchFocusHelper.resume();
    }
}
