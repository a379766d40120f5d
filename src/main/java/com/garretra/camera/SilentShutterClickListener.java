/*
 * Handles the silent camera's shutter. Clicks are checked against shutterBusy and isTakingPicture,
 * and the preview buttons are then disabled. In order of priority, a click stops a running burst,
 * starts a self-timer countdown, starts a burst, or takes a single picture. This listener never
 * re-enables the buttons itself.
 */
package com.garretra.camera;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretra.res.StringResources;

import java.util.Timer;

// Shutter button click: stops a running burst or takes a picture
class SilentShutterClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    SilentShutterClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while shutterBusy is set.
        if (AASilentCameraActivity.shutterBusy) return;

        // Show the trial limit message instead of taking a picture
        if (activity.isTakingPicture) {
            Toast.makeText(
                    activity,
                    StringResources.timestamp_camera_trial_limit_reached, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // Buttons are disabled only after the trial check; the toast path leaves them as they are.
        AASilentCameraActivity.enablePreviewButtons(false);

        // A click during a burst stops it. Clearing the preview callback halts frame delivery, and
        // the UI thread is told through MSG_BURST_STOPPED.
        if (activity.isBurstRunning) {
            activity.isBurstRunning = false;
            activity.camera.setPreviewCallbackWithBuffer(null);
            Message message = Message.obtain(AASilentCameraActivity.uiHandler,
                    AASilentCameraActivity.MSG_BURST_STOPPED);
            AASilentCameraActivity.uiHandler.sendMessage(message);
            // The return keeps a stopping click from also starting a new capture.
            return;
        }

        // Each timed click replaces burstTimer with a new Timer, and SelfTimerTask takes over from
        // there.
        if (activity.timerSeconds > 0) {

            // Count down the self-timer before capturing
            activity.burstTimer = new Timer();
            // Runs immediately and then every 500 ms; the task captures after timerSeconds * 2
            // ticks.
            activity.burstTimer.schedule(new SelfTimerTask(this), 0, 500);
        } else {

            // With the timer off, burstMode chooses between a continuous burst and one picture.
            if (activity.burstMode) {
                activity.startBurst();
            } else {
                activity.handleShutterClick();
            }
        }

    }
}
