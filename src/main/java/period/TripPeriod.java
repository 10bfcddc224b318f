package period;

import java.time.OffsetDateTime;

/** The days of a trip that the user picks: its first and its last. */
public class TripPeriod {
    public OffsetDateTime start;
    public OffsetDateTime end;

    public TripPeriod(OffsetDateTime start, OffsetDateTime end) {
        this.start = start;
        this.end = end;
    }
}
