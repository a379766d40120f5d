/*
 * Runnable bound to one spinner row's TextView and to its SingleLineSpinnerAdapter. run changes
 * only the TextView and gives the same result however often it runs.
 */
package com.garretra.camera;

import android.widget.TextView;

/**
 * Runs from the row's message queue after the adapter has set the row up, then lets its text wrap.
 */
class SpinnerSingleLineRunnable implements Runnable {
	final SingleLineSpinnerAdapter adapter;
	private final TextView textView;

	SpinnerSingleLineRunnable(SingleLineSpinnerAdapter adapter, TextView textView){
		this.adapter = adapter;
		this.textView = textView;
	}
	
	@Override
	public void run()
	{
	    textView.setSingleLine(false);
	}
	
}
