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

    /** The time of day in "08:45" or "08:45:30", or null when the text is none. */
    public static java.time.LocalTime parseTime(String text) {
        try {
            return java.time.LocalTime.parse(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
