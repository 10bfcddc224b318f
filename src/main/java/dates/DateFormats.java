package dates;

import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;

/** Day arithmetic on the trip's dates, in their own offsets. */
public final class DateFormats {

    private DateFormats() {
    }

    /** Midnight at the start of the date's day, in the same offset. */
    public static OffsetDateTime startOfDay(OffsetDateTime date) {
        return date.truncatedTo(ChronoUnit.DAYS);
    }

    public static boolean isSameDay(OffsetDateTime a, OffsetDateTime b) {
        return a.toLocalDate().isEqual(b.toLocalDate());
    }

    /** Whole calendar days from the first date's day to the second's (negative when before). */
    public static long daysBetween(OffsetDateTime from, OffsetDateTime to) {
        return ChronoUnit.DAYS.between(from.toLocalDate(), to.toLocalDate());
    }

    /** The date's day at the reference's time of day, so that whole days lie between them. */
    public static OffsetDateTime alignTo(OffsetDateTime date, OffsetDateTime reference) {
        return date.with(reference.toLocalTime());
    }
}
