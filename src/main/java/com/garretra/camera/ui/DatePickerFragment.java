/*
 * Shows a date picker dialog preset from the millisecond value that
 * TimestampSettings.getElapsedTime() returns, and passes the picked date to a DateSetListener.
 * onCreateDialog registers this fragment as the dialog's callback, so the dialog calls onDateSet
 * when the user confirms. The listener is either the one given to setDateSetListener or, failing
 * that, the hosting activity, which must then implement DateSetListener.
 */
package com.garretra.camera.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.garretra.camera.settings.TimestampSettings;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private DateSetListener dateSetListener;

    public void setDateSetListener(DateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(TimestampSettings.getElapsedTime());

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), which is what DatePickerDialog expects and
        // what it passes back to onDateSet, so the listener also gets a zero-based month.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
        dialog.setTitle("");
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // A fragment the system recreated (e.g. on rotation) lost the listener set by its
        // caller; that caller, the hosting activity, takes the date then.
        if (dateSetListener == null) dateSetListener = (DateSetListener) getActivity();
        dateSetListener.onDateSelected(year, month, dayOfMonth);
    }
}
