package text;

/** Joins texts and values. */
public final class Strings {
    private Strings() {
    }

    /** The first text followed by the second. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** The prefix followed by the value: concat(3, "z_pk=") gives "z_pk=3". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
