package text;

/** Joins of texts. */
public final class StringConcat {
    private StringConcat() {
    }

    /** The text followed by the line breaks. */
    public static String appendNewlines(String text, String newlines) {
        return text + newlines;
    }
}
