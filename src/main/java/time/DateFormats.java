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
}
