package app.tripdates;

import java.time.OffsetDateTime;

/** The dates of a trip, as a date selector gives them; kind -1 is a range that the app chose. */
public class DateRange {
    public final int kind;
    public OffsetDateTime start;
    public OffsetDateTime end;

    public DateRange(int kind) {
        this.kind = kind;
    }
}
