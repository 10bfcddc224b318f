package pickers;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import androidx.fragment.app.FragmentManager;

/** Opens the time picker. */
public final class TimePickerHelper {
    private TimePickerHelper() {
    }

    /** Shows a time picker at hour:minute; the time picked goes to the listener with reference. */
    public static TimePickerDialog showTimePicker(int reference, int hour, int minute, TimeSetListener listener,
                                                  FragmentManager fm, Context context) {
        TimePickerDialog dialog = new TimePickerDialog(context,
                (view, hourOfDay, minuteOfHour) -> listener.onTimeSet(reference, hourOfDay, minuteOfHour),
                hour, minute, DateFormat.is24HourFormat(context));
        dialog.show();
        return dialog;
    }
}
