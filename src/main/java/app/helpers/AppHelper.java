package app.helpers;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;

/** Date conversions for the trip rows: ISO texts from the server, epoch milliseconds in the tables. */
public final class AppHelper {
    private AppHelper() {
    }

    /**
     * The date and time of an ISO text as written: with an offset, a plain date-time, or a date
     * alone (start of that day). Unreadable text throws DateTimeParseException.
     */
    public static LocalDateTime parseDateTime(String text) {
        String t = text.trim();
        try {
            return OffsetDateTime.parse(t).toLocalDateTime();
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(t);
            } catch (DateTimeParseException e2) {
                return LocalDate.parse(t).atStartOfDay();
            }
        }
    }

    /** Epoch milliseconds of an ISO text; a text without an offset is read in the device's zone. */
    public static long toMillis(String text) {
        String t = text.trim();
        try {
            return OffsetDateTime.parse(t).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return parseDateTime(t).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
    }

    /** The date and time of epoch milliseconds in the device's zone. */
    public static OffsetDateTime fromMillis(long millis) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }
}
