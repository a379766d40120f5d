/*
 * Spinner adapter that draws each font choice in its own typeface, so the list previews the fonts.
 * Row 0 always shows "Android" in the system default typeface. Every other row loads fonts/<name>
 * using the settings screen's fontFileNames at the same index, and shows that name with its
 * extension removed by the owner's stripExtension. The closed spinner view and the drop-down rows
 * use the same logic.
 */
package com.garretra.camera;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class FontFaceAdapter extends ArrayAdapter {
    final SettingsActivity owner;

    FontFaceAdapter(SettingsActivity settingsActivity, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.owner = settingsActivity;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = super.getDropDownView(position, convertView, parent);
        // Position 0 overrides both the array item text and fontFileNames[0]. So the array passed
        // to the constructor and fontFileNames must line up by index.
        if (position == 0) {
            TextView tv = (TextView) row;
            tv.setTypeface(Typeface.DEFAULT);
            tv.setText("Android");
        } else {
            TextView tv = (TextView) row;
            // Loads from assets on every call, so each fontFileNames entry must name a file under
            // fonts/. A missing file makes createFromAsset throw.
            tv.setTypeface(Typeface.createFromAsset(owner.getAssets(), "fonts/" + owner.fontFileNames[position]));
            tv.setText(owner.stripExtension(owner.fontFileNames[position]));
        }

        return row;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        if (position == 0) {
            TextView tv = (TextView) row;
            tv.setTypeface(Typeface.DEFAULT);
            tv.setText("Android");
        } else {
            TextView tv = (TextView) row;
            // As in the drop-down rows, the asset is loaded again each time a view is bound.
            tv.setTypeface(Typeface.createFromAsset(owner.getAssets(), "fonts/" + owner.fontFileNames[position]));
            tv.setText(owner.stripExtension(owner.fontFileNames[position]));
        }
        return row;
    }
}
