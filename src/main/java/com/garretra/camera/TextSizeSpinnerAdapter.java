/*
 * Spinner adapter for BasicSettingsActivity's text size choice. It shows a String array through
 * ArrayAdapter and keeps a reference to the screen.
 */
package com.garretra.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Both overrides only delegate to ArrayAdapter; rows are bound from the resource layout exactly as
 * the base class does.
 */
class TextSizeSpinnerAdapter extends ArrayAdapter {

	final BasicSettingsActivity screen;
	
	TextSizeSpinnerAdapter(BasicSettingsActivity screen, Context context, int resource,
			String[] objects) {
		// Spinner positions match array indexes, so position 2 is objects[2].
		super(context, resource, objects);
		this.screen = screen;
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

}
