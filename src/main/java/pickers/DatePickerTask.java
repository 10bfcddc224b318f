package pickers;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

import java.time.OffsetDateTime;

/**
 * Prepares a date picker off the main thread and shows it on the activity: it starts on the given
 * date (now when none), keeps to the bounds given (none when null) and, when clearable, offers to
 * clear the date. The day picked keeps the start's time and offset.
 */
public final class DatePickerTask implements Runnable {
    public final FragmentActivity activity;
    public final OffsetDateTime initial;
    public final OffsetDateTime min;
    public final OffsetDateTime max;
    public final boolean clearable;
    public final DateSetListener listener;
    public final FragmentManager fm;
    public DatePickerDialog dialog;

    public DatePickerTask(FragmentActivity activity, OffsetDateTime initial, OffsetDateTime min, OffsetDateTime max,
                          boolean clearable, DateSetListener listener, FragmentManager fm) {
        this.activity = activity;
        this.initial = initial;
        this.min = min;
        this.max = max;
        this.clearable = clearable;
        this.listener = listener;
        this.fm = fm;
    }

    @Override
    public void run() {
        OffsetDateTime start = initial != null ? initial : OffsetDateTime.now();
        activity.runOnUiThread(() -> show(start));
    }

    void show(OffsetDateTime start) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog = new DatePickerDialog(activity,
                (view, year, month, day) -> listener.onDateSet(start.withYear(year).withMonth(month + 1).withDayOfMonth(day)),
                start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        if (min != null) {
            dialog.getDatePicker().setMinDate(min.toInstant().toEpochMilli());
        }
        if (max != null) {
            dialog.getDatePicker().setMaxDate(max.toInstant().toEpochMilli());
        }
        if (clearable) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, activity.getString(R.string.clear_date),
                    (d, which) -> listener.onDateSet(null));
        }
        dialog.show();
    }
}
