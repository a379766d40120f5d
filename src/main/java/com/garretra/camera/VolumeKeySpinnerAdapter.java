/*
 * ArrayAdapter over a string array for a spinner whose open list lets rows wrap. Each drop-down
 * row it returns gets a VolumeKeySpinnerSingleLineRunnable posted to it, which turns single-line
 * mode off. The closed spinner view goes through getView unchanged.
 */
package com.garretra.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner adapter whose drop-down rows may wrap onto several lines; the closed spinner view keeps
 * the base behaviour.
 */
class VolumeKeySpinnerAdapter extends ArrayAdapter {

	final BasicSettingsActivity screen;
	
	VolumeKeySpinnerAdapter(BasicSettingsActivity screen, Context context, int resource,
			String[] objects) {
		super(context, resource, objects);
		this.screen = screen;
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		// The cast requires the row layout resource to be a bare TextView. Any other root view
		// makes this throw ClassCastException.
		TextView view = (TextView) super.getDropDownView(position, convertView, parent);
		// Posted to the row's queue, so the change takes effect after the row has been returned
		// and attached.
		view.post(new VolumeKeySpinnerSingleLineRunnable(this, view));
		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

}
