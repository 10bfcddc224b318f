package app.time;

import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;

import dates.DateManager;

/** Date arithmetic of the guide screens. */
public final class DateFormats {
    private DateFormats() {
    }

    /** Whole days from start to end; negative when end comes first. */
    public static long daysBetween(OffsetDateTime start, OffsetDateTime end) {
        return ChronoUnit.DAYS.between(start, end);
    }

    public static long nowMillis() {
        return DateManager.nowMillis();
    }
}
