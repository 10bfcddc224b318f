package shared;

import androidx.work.Data;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

/** Time and work-data helpers. */
public final class Common {
    private Common() {
    }

    public static OffsetDateTime now() {
        return OffsetDateTime.now(ZoneOffset.UTC);
    }

    public static Duration durationBetween(OffsetDateTime from, OffsetDateTime to) {
        return Duration.between(from, to);
    }

    /** Throws IllegalStateException when the data is over WorkManager's size limit. */
    public static void validate(Data data) {
        Data.toByteArrayInternal(data);
    }
}
