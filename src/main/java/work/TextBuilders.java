package work;

/** Builds texts in steps. */
public final class TextBuilders {
    private TextBuilders() {
    }

    /** The builder's text followed by the two parts. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** A builder holding the prefix, the value and the separator, ready for the next value. */
    public static StringBuilder builderWith(String prefix, String separator, long value) {
        return new StringBuilder(prefix).append(value).append(separator);
    }

    /** The builder's text followed by the value and the suffix. */
    public static String concatLong(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
