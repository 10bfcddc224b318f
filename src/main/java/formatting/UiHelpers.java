package formatting;

import java.time.OffsetDateTime;

import parse.DateParser;

/** Helpers of the screens for showing the server's values. */
public final class UiHelpers {
    private UiHelpers() {
    }

    /** The date and time of a server timestamp (ISO-8601 with an offset), null when unreadable. */
    public static OffsetDateTime parseDateTime(String text) {
        return DateParser.parse(text);
    }
}
