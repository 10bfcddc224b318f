package app.common;

import java.time.format.DateTimeFormatter;

/** The date formats of the travel API. */
public final class DateFormatters {
    private DateFormatters() {
    }

    /** The day of a trip's start or end, "2024-03-09". */
    public static DateTimeFormatter defaultFormatter() {
        return DateTimeFormatter.ISO_LOCAL_DATE;
    }
}
