/*
 * Receives the year, month and day picked in DatePickerFragment.
 */
package com.garretra.camera.ui;

public interface DateSetListener {
    void onDateSelected(int year, int month, int date);
}
