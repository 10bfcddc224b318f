package app.text;

/** Joins texts, in the order given. */
public final class TextJoin {
    private TextJoin() {
    }

    public static StringBuilder startWith(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static String joinFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String joinFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** The builder followed by the three texts. */
    public static String appendThree(String a, String b, String c, StringBuilder builder) {
        return builder.append(a).append(b).append(c).toString();
    }
}
