package time;

import android.util.Log;

import androidx.work.Data;

import java.time.LocalDateTime;

/** The clock and dates of the background work. */
public final class DateFormats {
    private DateFormats() {
    }

    /** Now, in seconds since the epoch. */
    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static LocalDateTime now() {
        return LocalDateTime.now();
    }

    /** Whether the time falls from start to end, both included. */
    public static boolean isBetween(LocalDateTime time, LocalDateTime start, LocalDateTime end) {
        return !time.isBefore(start) && !time.isAfter(end);
    }

    /** Logs a worker's input, key by key. */
    public static void logData(Data data) {
        Log.d("DateFormats", data.getKeyValueMap().toString());
    }

    /** The text as a date-time with offset (ISO, or a date alone at midnight UTC); null when it is empty or not one. */
    public static java.time.OffsetDateTime parseOffset(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return java.time.OffsetDateTime.parse(text);
        } catch (java.time.format.DateTimeParseException e) {
            try {
                return java.time.LocalDate.parse(text).atStartOfDay().atOffset(java.time.ZoneOffset.UTC);
            } catch (java.time.format.DateTimeParseException e2) {
                return null;
            }
        }
    }
}
