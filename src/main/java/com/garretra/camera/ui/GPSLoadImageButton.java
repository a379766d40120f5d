/*
 * Holds the state for waiting on GPS through a rotating image button: a Condition, a start time, a
 * maximum wait that defaults to 60 seconds, a listener and a Timer. Each value is only stored by
 * its setter and returned by its getter. No method here starts a timer, reads the clock or checks
 * the condition, so nothing happens until other code calls these methods.
 */
package com.garretra.camera.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.garretra.middletier.ui.Condition;
import com.garretra.middletier.ui.RotateImageButton;
import com.garretra.middletier.ui.OperationListener;

import java.util.Timer;

public class GPSLoadImageButton extends RotateImageButton {
    private Timer timer;
    private Condition gpsDevice;
    private long startTime;
    private OperationListener listener;
    /**
     * Stored unchecked, so zero or a negative value is kept exactly as given.
     */
    private int maxLoadTimeSeconds = 60;
    private boolean started = false;

    public GPSLoadImageButton(Context context, AttributeSet attr) {
        super(context, attr);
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
