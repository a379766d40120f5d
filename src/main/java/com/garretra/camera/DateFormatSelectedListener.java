/*
 * Turns a spinner selection on SettingsActivity into a stored date-time format index. Rows 0 to 14
 * map to fixed indexes by subtracting one; later rows are looked up in the ListItem list given at
 * construction and store that item's saved position.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.AdapterView;

import com.garretra.camera.settings.ListItem;
import com.garretra.camera.settings.TimestampSettings;

import java.util.ArrayList;

class DateFormatSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity owner;
    /**
     * Must hold one ListItem per row from 15 on, in row order.
     */
    private final ArrayList list;

    DateFormatSelectedListener(SettingsActivity settingsActivity, ArrayList arrayList) {
        this.owner = settingsActivity;
        this.list = arrayList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Positions up to 14 are built-in formats; later ones are saved custom formats
        if (pos <= 14) {
            // Built-in index is pos - 1, so position 0 stores -1 and position 14 stores 13.
            TimestampSettings.setDateTimeFormat(pos - 1);
        } else {
            // Pos 15 reads list index 0. The stored value is that item's saved id, not the row
            // index.
            TimestampSettings.setDateTimeFormat(((ListItem) list.get(pos -15)).getPosition());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
