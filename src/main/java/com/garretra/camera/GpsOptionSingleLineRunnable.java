/*
 * Turns off single-line mode on one drop-down row so that long GPS option text can wrap. The
 * adapter reference is stored but not read.
 */
package com.garretra.camera;

import android.widget.TextView;

class GpsOptionSingleLineRunnable implements Runnable {
    final GpsOptionAdapter adapter;
    private final TextView textView;

    GpsOptionSingleLineRunnable(GpsOptionAdapter gpsOptionAdapter, TextView textView) {
        this.adapter = gpsOptionAdapter;
        this.textView = textView;
    }
    @Override
    public void run() {
        textView.setSingleLine(false);
    }
}
