package work;

/** Joins text and ids. */
public final class StringJoin {
    private StringJoin() {
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /** prefix, the first id, middle, the second id. */
    public static String joinIds(String prefix, int first, int second, String middle) {
        return prefix + first + middle + second;
    }
}
