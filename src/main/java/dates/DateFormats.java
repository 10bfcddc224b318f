package dates;

import java.time.Duration;
import java.time.temporal.Temporal;

/** Time between two dates. */
public final class DateFormats {
    private DateFormats() {
    }

    public static Duration between(Temporal from, Temporal to) {
        return Duration.between(from, to);
    }
}
