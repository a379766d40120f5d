/*
 * When run, switches one drop-down row back to multi-line text so long option labels can wrap. The
 * adapter field is stored but not read.
 */
package com.garretra.camera;

import android.widget.TextView;

class SingleLineOptionRunnable implements Runnable {
    final SingleLineOptionAdapter adapter;
    private final TextView textView;

    SingleLineOptionRunnable(SingleLineOptionAdapter singleLineOptionAdapter, TextView textView) {
        this.adapter = singleLineOptionAdapter;
        this.textView = textView;
    }
    @Override
    public void run() {
        textView.setSingleLine(false);
    }
}
