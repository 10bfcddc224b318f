package app.strings;

/** Joins texts and values. */
public final class ConcatHelper {
    private ConcatHelper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The builder followed by the two texts. */
    public static String appendPair(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** The prefix followed by the value. */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
