/*
 * General spinner adapter that lets drop-down rows wrap onto several lines by posting a
 * SingleLineOptionRunnable for each row. getView only delegates to ArrayAdapter.
 */
package com.garretra.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class SingleLineOptionAdapter extends ArrayAdapter {
    final SettingsActivity owner;

    SingleLineOptionAdapter(SettingsActivity settingsActivity, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.owner = settingsActivity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
        // The runnable runs later from the row's message queue, so it takes effect after this
        // method has returned the bound row.
        tv.post(new SingleLineOptionRunnable(this, tv));
        return tv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        return super.getView(position, convertView, parent);
    }

}
