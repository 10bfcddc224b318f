package util;

import java.time.format.DateTimeFormatter;

/** The form of the dates that the servers exchange: year, month and day (2024-05-31). */
public final class DateFormatHolder {
    public static final DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE;

    private DateFormatHolder() {
    }
}
