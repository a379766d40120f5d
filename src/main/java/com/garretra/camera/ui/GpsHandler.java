/*
 * Runs on the thread that built it (the one calling startPolling) and handles each tick
 * GpsPollTask posts. When the button's condition is met, polling stops with the on icon. Once the
 * time limit passes, it stops with the off icon. Otherwise the icon blinks. The button is held
 * only weakly.
 */
package com.garretra.camera.ui;

import android.os.Handler;
import android.os.Message;

import com.garretra.R;

import java.lang.ref.WeakReference;

class GpsHandler extends Handler {
    private final WeakReference buttonRef;
    int tickCount = 0;

    GpsHandler(GPSLoadImageButton2 button){
        buttonRef = new WeakReference(button);
    }

    @Override
    public void handleMessage(Message msg) {
        GPSLoadImageButton2 button = (GPSLoadImageButton2) buttonRef.get();

        if(button.gpsDevice.isSatisfied()){
            button.stopPolling();
            button.listener.onOperationFinished();
            button.setImageResource(R.drawable.ic_gps_on);
        }else
        if((System.currentTimeMillis() - button.startTime)/1000 > button.maxLoadTimeSeconds){
            button.stopPolling();
            button.listener.onOperationFinished();
            button.setImageResource(R.drawable.ic_gps_off);
        }else{
            // blink while still waiting for a fix
            if(tickCount%2 == 0){
                button.setImageResource(R.drawable.ic_gps_neutral);
            }else{
                button.setImageResource(R.drawable.ic_gps_on);
            }
            tickCount ++;
        }
    }
}
