package text;

/** Joins text around a value. */
public final class TextJoin {
    private TextJoin() {
    }

    /** before, the value, after. */
    public static String around(int value, String before, String after) {
        return before + value + after;
    }
}
