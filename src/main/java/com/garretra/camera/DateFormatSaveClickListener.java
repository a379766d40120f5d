/*
 * Checks a new date pattern from the add-format dialog and stores it. A click first test-formats
 * the current time with the pattern, which also updates the preview. Only if that succeeds does it
 * add the pattern as a new list item in DateFormatDatabase, close the dialog and ask the settings
 * screen to reload its format list.
 */
package com.garretra.camera;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garretra.camera.stamp.DateFormatDatabase;
import com.garretra.camera.settings.ListItem;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.StringUtils;
import com.garretra.res.StringResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateFormatSaveClickListener implements View.OnClickListener {
    final SettingsActivity owner;
    private final AlertDialog dialog;
    private final EditText input;
    private final TextView preview;

    DateFormatSaveClickListener(SettingsActivity settingsActivity, EditText editText, AlertDialog alertDialog, TextView textView) {
        this.owner = settingsActivity;
        this.input = editText;
        this.dialog = alertDialog;
        this.preview = textView;
    }
    @Override
    public void onClick(View v) {
        // Empty input closes the dialog before the error toast. A bad pattern instead leaves the
        // dialog open, so the user can correct the text.
        if (StringUtils.isEmpty(input.getText().toString())) {
            dialog.dismiss();
            Toast.makeText(owner, LocalizedStrings.getString(StringResources.wrong_date_format), Toast.LENGTH_LONG).show();
        } else {
            boolean error = false;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(input.getText().toString(), Locale.getDefault());
                preview.setText(sdf.format(new Date()));
            } catch (Exception e2) {
                error = true;
                Toast.makeText(owner, LocalizedStrings.getString(StringResources.wrong_date_format), Toast.LENGTH_LONG).show();
            }
            if (!error) {
                DateFormatDatabase db = new DateFormatDatabase(owner);
                // The id the database reports as next becomes the new item's position.
                int id = db.getNextId();
                ListItem listItem = new ListItem();
                listItem.setLabel(input.getText().toString());
                listItem.setPosition(id);
                db.insertDateFormat(listItem);
                dialog.dismiss();
                // The reload runs after the insert so that the settings list includes the new
                // entry.
                owner.setupDateFormats();
            }
        }
    }
}
