package checks;

/** Argument checks. */
public final class Preconditions {
    private Preconditions() {
    }

    /** The value, which must not be null: else a NullPointerException with the message. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
