/*
 * ArrayAdapter over a fixed String array for the timestamp activity. Both view methods defer to
 * ArrayAdapter, so rows use the given layout and each string's text. Because the adapter is built
 * from an array, add or remove calls throw UnsupportedOperationException.
 */
package com.garretra.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class StringArrayAdapter extends ArrayAdapter {
	final TimestampCameraActivity owner;

	StringArrayAdapter(TimestampCameraActivity owner, Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		this.owner = owner;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}
};
