package com.garretra.camera;

import android.os.Message;

import java.util.TimerTask;

class MessageTimerTask extends TimerTask {
    final SettingsActivity owner;

    MessageTimerTask(SettingsActivity settingsActivity) {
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
