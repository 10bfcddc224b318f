package strings;

/** String builders. */
public final class Builders {
    private Builders() {
    }

    /** A builder that starts with the text (none when null). */
    public static StringBuilder of(String text) {
        return new StringBuilder(text == null ? "" : text);
    }
}
