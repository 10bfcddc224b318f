package dates;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

/** Dates as the servers read them. */
public final class DateFormats {
    private DateFormats() {
    }

    /** ISO 8601 with the offset, "2024-05-01T10:00:00+02:00". */
    public static String format(OffsetDateTime time) {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time);
    }
}
