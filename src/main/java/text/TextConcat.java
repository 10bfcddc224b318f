package text;

/** Joins texts. */
public final class TextConcat {
    private TextConcat() {
    }

    /** Appends the number, then the suffix, to the builder and answers the builder's text. */
    public static String concatInt(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
