package text;

/** A builder that goes on from a text. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder from(String text) {
        return new StringBuilder(text);
    }
}
