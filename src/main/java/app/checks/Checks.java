package app.checks;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    /** Gives the value back, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
