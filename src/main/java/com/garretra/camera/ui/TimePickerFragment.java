package com.garretra.camera.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.garretra.camera.settings.TimestampSettings;

import java.util.Calendar;

/**
 * Time dialog seeded from the timestamp setting; the picked time goes to timeSetListener.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    private TimeSetListener timeSetListener;

    public void setTimeSetListener(TimeSetListener onTimeSetListener) {
        this.timeSetListener = onTimeSetListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();

        // getElapsedTime is read as epoch milliseconds to preselect the time.
        calendar.setTimeInMillis(TimestampSettings.getElapsedTime());

        // HOUR_OF_DAY is 0 to 23. The device's 24-hour setting changes only how the dialog shows
        // it.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Create a new instance of TimePickerDialog and return it
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
        dialog.setTitle("");
        return dialog;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // A fragment the system recreated (e.g. on rotation) lost the listener set by its
        // caller; that caller, the hosting activity, takes the time then.
        if (timeSetListener == null) timeSetListener = (TimeSetListener) getActivity();
        timeSetListener.onTimeSelected(hour, minute);
    }
}
