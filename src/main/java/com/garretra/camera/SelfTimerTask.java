/*
 * Self-timer for AASilentCameraActivity: each run posts an even or odd tick message to uiHandler
 * and beeps on odd ticks unless muted. On the last even tick it cancels burstTimer and starts the
 * shot, a burst when burstMode is set and a normal shutter click otherwise.
 */
package com.garretra.camera;

import android.os.Message;

import com.garretra.camera.settings.SilentSettings;

import java.util.TimerTask;

/**
 * Self-timer countdown run by burstTimer every 500 ms. Even ticks fall on whole seconds.
 */
class SelfTimerTask extends TimerTask {
    final SilentShutterClickListener owner;

    SelfTimerTask(SilentShutterClickListener owner) {
        this.owner = owner;
    }
    /**
     * Counts runs from 0; tick 0 is the first run and posts an even tick.
     */
    int tickCount = 0;

    @Override
    public void run() {

        if (tickCount % 2 == 0) {
            Message message = Message.obtain(AASilentCameraActivity.uiHandler,
                    AASilentCameraActivity.MSG_TIMER_EVEN_TICK);
            AASilentCameraActivity.uiHandler.sendMessage(message);

            // Example: timerSeconds 5 fires on tick 10, 5000 ms after start. The timer is
            // cancelled so this task runs no more.
            if (tickCount == owner.activity.timerSeconds * 2) {
                owner.activity.burstTimer.cancel();
                owner.activity.burstTimer = null;

                // burstMode is read when the countdown ends, not when it started.
                if (owner.activity.burstMode) {
                    owner.activity.startBurst();
                } else {
                    owner.activity.handleShutterClick();
                }
            }

        } else {
            // Odd ticks fall on half seconds and beep unless muted.
            Message message = Message.obtain(AASilentCameraActivity.uiHandler,
                    AASilentCameraActivity.MSG_TIMER_ODD_TICK);
            AASilentCameraActivity.uiHandler.sendMessage(message);

            // Play sound
            if (!SilentSettings.isMute()) {
                AASilentCameraActivity.beepPlayer.start();
            }
        }

        tickCount++;
    }
}
