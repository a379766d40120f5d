/*
 * Spinner adapter whose drop-down rows may wrap onto several lines. The closed spinner view is
 * left as ArrayAdapter makes it.
 */
package com.garretra.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class GpsOptionAdapter extends ArrayAdapter {
    final SettingsActivity owner;

    GpsOptionAdapter(SettingsActivity settingsActivity, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.owner = settingsActivity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
        // Posting runs the change from the view's message queue after this method returns, not
        // while the row is still being bound.
        tv.post(new GpsOptionSingleLineRunnable(this, tv));
        return tv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

}
