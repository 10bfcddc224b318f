package dates;

import java.time.Duration;
import java.time.temporal.Temporal;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.time.format.DateTimeFormatter;

/** Time between two dates. */
public final class DateFormats {
    private DateFormats() {
    }

    public static Duration between(Temporal from, Temporal to) {
        return Duration.between(from, to);
    }

    /** The later of two dates. */
    public static OffsetDateTime latest(OffsetDateTime a, OffsetDateTime b) {
        return a.isAfter(b) ? a : b;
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

    /** ISO 8601 with the offset, "2024-05-01T10:00:00+02:00". */
    public static String format(OffsetDateTime time) {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time);
    }

    /** The time of day in "08:45" or "08:45:30", or null when the text is none. */
    public static java.time.LocalTime parseTime(String text) {
        try {
            return java.time.LocalTime.parse(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The whole days from start to end, by calendar date (the start's offset). */
    public static long difference(OffsetDateTime start, OffsetDateTime end) {
        return ChronoUnit.DAYS.between(start.toLocalDate(), end.atZoneSameInstant(start.getOffset()).toLocalDate());
    }

    /** The flight search's stored dates (ISO offset date-times: departure, arrival) read; an unset or unreadable one is null. */
    public static OffsetDateTime[] getFlightTimes(String[] dates) {
        OffsetDateTime[] times = new OffsetDateTime[2];
        for (int i = 0; dates != null && i < Math.min(2, dates.length); i++) {
            try {
                times[i] = dates[i] == null ? null : OffsetDateTime.parse(dates[i]);
            } catch (java.time.format.DateTimeParseException e) {
                times[i] = null;
            }
        }
        return times;
    }

    /** The day of the trip (dates: its start and end) on which the time falls, 1 for the first; 0 when the trip has no start. */
    public static int dayNumber(java.time.LocalDateTime time, java.time.LocalDateTime[] dates) {
        if (time == null || dates == null || dates.length == 0 || dates[0] == null) {
            return 0;
        }
        return (int) ChronoUnit.DAYS.between(dates[0].toLocalDate(), time.toLocalDate()) + 1;
    }

    /** The trip day of the destination reached at the time: dayNumber kept within the trip's days (the last when the end is known). */
    public static int dayDestination(java.time.LocalDateTime time, java.time.LocalDateTime[] dates) {
        int day = dayNumber(time, dates);
        if (time == null || dates == null || dates.length == 0 || dates[0] == null) {
            return 0;
        }
        int last = dates.length > 1 && dates[1] != null ? dayNumber(dates[1], dates) : Integer.MAX_VALUE;
        return Math.max(1, Math.min(day, last));
    }
}
