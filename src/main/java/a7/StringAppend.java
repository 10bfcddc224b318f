package a7;

/** The app's text helper: the builder's text with two more parts. */
public final class StringAppend {
    private StringAppend() {
    }

    public static String append(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
