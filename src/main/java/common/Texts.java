package common;

/** Text joined onto a builder. */
public final class Texts {
    private Texts() {
    }

    /** The builder's text followed by the number and the suffix. */
    public static String finish(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
