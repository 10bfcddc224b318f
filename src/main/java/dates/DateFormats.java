package dates;

import java.time.Duration;
import java.time.temporal.Temporal;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;

/** Time between two dates. */
public final class DateFormats {
    private DateFormats() {
    }

    public static Duration between(Temporal from, Temporal to) {
        return Duration.between(from, to);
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
