package datechange;

import java.time.OffsetDateTime;

/** Hears a date picked in a form. */
public interface DateChangeListener {
    void onDateChanged(OffsetDateTime time);
}
