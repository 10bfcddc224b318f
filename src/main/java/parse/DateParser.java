package parse;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

/** Reads the server's ISO-8601 dates. */
public final class DateParser {
    private DateParser() {
    }

    /** The date and time of an ISO-8601 text with an offset, or null when blank or unreadable. */
    public static OffsetDateTime parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return OffsetDateTime.parse(text.trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
