/*
 * Shows a live preview of a date pattern the user has typed. On click it formats the current time
 * with that pattern in the default locale and puts the result in the preview text view. If the
 * input is empty, or the formatter rejects the pattern, it shows a localized error toast instead
 * and leaves the previous preview text in place.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.StringUtils;
import com.garretra.res.StringResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateFormatPreviewClickListener implements View.OnClickListener {
    final SettingsActivity owner;
    private final EditText dateInput;
    private final TextView preview;

    DateFormatPreviewClickListener(SettingsActivity settingsActivity, EditText editText, TextView textView) {
        this.owner = settingsActivity;
        this.dateInput = editText;
        this.preview = textView;
    }
    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(dateInput.getText().toString())) {
            Toast.makeText(owner, LocalizedStrings.getString(StringResources.wrong_date_format), Toast.LENGTH_LONG).show();
        } else {
            try {
                // SimpleDateFormat throws IllegalArgumentException for an illegal pattern, such as
                // an unquoted letter that is not a pattern letter, and the catch below turns that
                // into the toast.
                SimpleDateFormat sdf = new SimpleDateFormat(dateInput.getText().toString(), Locale.getDefault());
                preview.setText(sdf.format(new Date()));
            } catch (Exception e2) {
                Toast.makeText(owner, LocalizedStrings.getString(StringResources.wrong_date_format), Toast.LENGTH_LONG).show();
            }
        }
    }
}
