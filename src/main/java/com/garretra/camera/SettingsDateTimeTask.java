/*
 * Timer task that, on each run, posts msgUpdateDateTime to SettingsActivity's static
 * dateTimeHandler, so the date and time display is refreshed on that handler's thread.
 */
package com.garretra.camera;

import android.os.Message;

import java.util.TimerTask;

class SettingsDateTimeTask extends TimerTask {
    final SettingsActivity owner;

    SettingsDateTimeTask(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public void run() {
        // Runs on the timer thread, so the update goes to the handler's thread instead of touching
        // views here.
        Message message = Message.obtain(SettingsActivity.dateTimeHandler, SettingsActivity.msgUpdateDateTime);
        SettingsActivity.dateTimeHandler.sendMessage(message);
    }
}
