/*
 * Draws each font choice in its own typeface, for both the closed spinner (getView) and the open
 * list (getDropDownView). Position 0 is shown in the system default typeface and labelled
 * "Android". Every other position loads fonts/<name> from the assets and shows the name without
 * its extension.
 */
package com.garretra.camera;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class FontSpinnerAdapter extends ArrayAdapter {
		
	final BasicSettingsActivity screen;
	
	FontSpinnerAdapter(BasicSettingsActivity screen, Context context, int resource,
			String[] objects) {
		super(context, resource, objects);
		this.screen = screen;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		
		// The cast below assumes the root of the item layout is a TextView.
		final View view = super.getDropDownView(position, convertView, parent);
		
		// Entry 0 is never loaded from the assets, so fontFileNames[0] need not name a real asset
		// file.
		if (position == 0) {
			((TextView)view).setTypeface(Typeface.DEFAULT);
			((TextView)view).setText("Android");
		} else {
			((TextView)view).setTypeface(Typeface.createFromAsset(screen.getAssets(), "fonts/" + screen.fontFileNames[position]));
			((TextView)view).setText(screen.stripExtension(screen.fontFileNames[position]));
		}
		
		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final View view = super.getView(position, convertView, parent);
		
		if (position == 0) {
			((TextView)view).setTypeface(Typeface.DEFAULT);
			((TextView)view).setText("Android");
		} else {
			((TextView)view).setTypeface(Typeface.createFromAsset(screen.getAssets(), "fonts/" + screen.fontFileNames[position]));
			((TextView)view).setText(screen.stripExtension(screen.fontFileNames[position]));
		}
		
		return view;
	}
}
