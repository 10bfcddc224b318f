package app.dates;

import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;

/** Dates as the travel API takes them. */
public final class DateFormats {
    private DateFormats() {
    }

    /** The start of the given day; today's start when no date is given. */
    public static OffsetDateTime normalize(OffsetDateTime date) {
        return (date != null ? date : OffsetDateTime.now()).truncatedTo(ChronoUnit.DAYS);
    }

    /** Now, in the device's offset. */
    public static OffsetDateTime now() {
        return OffsetDateTime.now();
    }
}
