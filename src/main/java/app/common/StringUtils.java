package app.common;

/** Text checks. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return util.StringUtils.isEmpty(text);
    }
}
