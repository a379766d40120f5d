package com.garretra.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner adapter whose drop-down rows may wrap onto several lines. The closed spinner keeps the
 * default view.
 */
class SingleLineSpinnerAdapter extends ArrayAdapter<String> {
	final SilentSettingsActivity activity;

	SingleLineSpinnerAdapter(SilentSettingsActivity activity, Context context, int textViewResourceId, String[] objects){
		super(context, textViewResourceId, objects);
		
		this.activity = activity;
	}
	
	//getDropDownView is the method that we need to override
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
	    // The cast requires the row layout passed as textViewResourceId to have a TextView as its
	    // root.
	    TextView view = (TextView) super.getDropDownView(position, convertView, parent);
	    //use .post to modify the textView after is has been setup
	    view.post(new SpinnerSingleLineRunnable(this, view));
	    return view;
	}
	
	//also getView
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    return super.getView(position, convertView, parent);
	}
	
}
