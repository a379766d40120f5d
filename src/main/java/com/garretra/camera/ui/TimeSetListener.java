/*
 * Receives the hour and minute picked in TimePickerFragment.
 */
package com.garretra.camera.ui;

public interface TimeSetListener {
    void onTimeSelected(int hour, int minute);
}
