package calendar;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import java.time.OffsetDateTime;

/**
 * Prepares a date picker off the main thread and shows it on the main thread. The picked day
 * keeps the time of day and the offset of the initial date, and goes to the listener.
 */
public final class DatePickerTask implements Runnable {
    public final Context context;
    public final OffsetDateTime initialDate;
    public final OffsetDateTime minDate;
    public final OffsetDateTime maxDate;
    public final boolean option;
    public final DateSetListener listener;
    public final FragmentManager fragmentManager;

    public DatePickerTask(Context context, OffsetDateTime initialDate, OffsetDateTime minDate, OffsetDateTime maxDate,
                          boolean option, DateSetListener listener, FragmentManager fragmentManager) {
        this.context = context;
        this.initialDate = initialDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.option = option;
        this.listener = listener;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void run() {
        final OffsetDateTime start = initialDate != null ? initialDate : OffsetDateTime.now();
        new Handler(Looper.getMainLooper()).post(() -> {
            // A screen whose state is saved can no longer show a dialog.
            if (fragmentManager != null && fragmentManager.isStateSaved()) {
                return;
            }
            DatePickerDialog dialog = new DatePickerDialog(context,
                    (view, year, month, day) -> listener.onDateSet(start.withYear(year).withMonth(month + 1).withDayOfMonth(day)),
                    start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
            if (minDate != null) {
                dialog.getDatePicker().setMinDate(minDate.toInstant().toEpochMilli());
            }
            if (maxDate != null) {
                dialog.getDatePicker().setMaxDate(maxDate.toInstant().toEpochMilli());
            }
            dialog.show();
        });
    }
}
