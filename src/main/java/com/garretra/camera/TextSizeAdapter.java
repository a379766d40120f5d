/*
 * Spinner adapter over a String array for SettingsActivity. ArrayAdapter puts the string at each
 * position into the row's TextView, so the spinner lists the objects array in order, with position
 * 0 showing objects[0]. The owner activity is held alongside.
 */
package com.garretra.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Passes rows straight from ArrayAdapter, using the layout resource given as resource for both views.
 */
class TextSizeAdapter extends ArrayAdapter {
    final SettingsActivity owner;

    TextSizeAdapter(SettingsActivity settingsActivity, Context context, int resource, String[] objects) {
        // resource is the row layout; ArrayAdapter expects it to be a TextView or to contain one.
        super(context, resource, objects);
        this.owner = settingsActivity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        return super.getView(position, convertView, parent);
    }

}
