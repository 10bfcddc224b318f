package dates;

import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;

/** Date arithmetic of trips. */
public final class DateFormats {
    private DateFormats() {
    }

    /** The whole days from start to end, by calendar date (the start's offset). */
    public static long difference(OffsetDateTime start, OffsetDateTime end) {
        return ChronoUnit.DAYS.between(start.toLocalDate(), end.atZoneSameInstant(start.getOffset()).toLocalDate());
    }
}
