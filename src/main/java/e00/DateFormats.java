package e00;

import java.time.Duration;
import java.time.Instant;

/** Times of the weather cache. */
public final class DateFormats {
    private DateFormats() {
    }

    public static Duration durationBetween(Instant start, Instant end) {
        return Duration.between(start, end);
    }

    public static long currentEpochSeconds() {
        return Instant.now().getEpochSecond();
    }
}
