package com.garretra.camera.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.garretra.middletier.ui.Condition;
import com.garretra.middletier.ui.RotateImageButton2;
import com.garretra.middletier.ui.OperationListener;

import java.util.Timer;

/**
 * While polling, the icon blinks until gpsDevice is satisfied or maxLoadTimeSeconds passes. The
 * fields are package-private so GpsHandler can read them.
 */
public class GPSLoadImageButton2 extends RotateImageButton2 {
    private Timer timer;
    Condition gpsDevice;
    long startTime;
    OperationListener listener;
    private GPSLoadImageButton2 owner;
    GpsHandler pollHandler;
    int maxLoadTimeSeconds = 60;
    private boolean started = false;

    public GPSLoadImageButton2(Context context, AttributeSet attr) {
        super(context, attr);
    }


    /**
     * Does nothing unless startPolling ran. Removing queued messages keeps ticks that are already
     * posted from changing the icon after the stop.
     */
    public void stopPolling(){
        if(started){
            pollHandler.removeCallbacksAndMessages(null);
            timer.cancel();
            started = false;
        }
    }

    /**
     * The handler is created before the timer because the first tick runs at once and reads
     * pollHandler. The handler binds to the calling thread, so call this from the UI thread.
     */
    public void startPolling(){
        pollHandler = new GpsHandler(this);

        owner = this;

        owner.setVisibility(VISIBLE);

        // GpsHandler measures the timeout from this moment.
        startTime = System.currentTimeMillis();

        timer = new Timer(); //At this line a new Thread will be created
        // A tick every 500 ms makes the icon switch state twice per second.
        timer.scheduleAtFixedRate(new GpsPollTask(this), 0, 500); //period in milliseconds

        started = true;
    }

    public Condition getGPSDevice() {
        return gpsDevice;
    }

    public OperationListener getListener() {
        return listener;
    }

    public int getMaxLoadTimeSeconds() {
        return maxLoadTimeSeconds;
    }

    public long getStartTime() {
        return startTime;
    }

    public Timer getTimer() {
        return timer;
    }

    public void setGPSDevice(Condition gpsDevice) {
        this.gpsDevice = gpsDevice;
    }

    public void setListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setMaxLoadTimeSeconds(int maxLoadTimeSeconds) {
        this.maxLoadTimeSeconds = maxLoadTimeSeconds;
    }

    /**
     * Setting false without stopping makes stopPolling skip cleanup.
     */
    public void setStart(boolean started) {
        this.started = started;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }
}
