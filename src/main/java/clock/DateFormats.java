package clock;

/** The clock of the app. */
public final class DateFormats {
    private DateFormats() {
    }

    /** Now, in milliseconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
