/*
 * On the Timer's thread, each run posts an empty message to the button's pollHandler, so the check
 * runs on the handler's thread.
 */
package com.garretra.camera.ui;

import android.os.Message;

import java.util.TimerTask;

class GpsPollTask extends TimerTask {
    final GPSLoadImageButton2 owner;

    GpsPollTask(GPSLoadImageButton2 button){
        super();
        owner = button;
    }

    @Override
    public void run() {
        Message m = Message.obtain(owner.pollHandler);
        owner.pollHandler.sendMessage(m);
    }
}
