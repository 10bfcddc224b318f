package dates;

import java.time.Duration;
import java.time.OffsetDateTime;

/** Date arithmetic of the schedulers. */
public final class DateManager {
    private DateManager() {
    }

    public static Duration between(OffsetDateTime from, OffsetDateTime to) {
        return Duration.between(from, to);
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }
}
