package calendar;

import java.time.OffsetDateTime;

/** Receives the day picked in a DatePickerTask's dialog. */
public interface DateSetListener {
    void onDateSet(OffsetDateTime date);
}
