package common;

/** Small value helpers shared by the screens. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True only for Boolean.TRUE; null counts as false. */
    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
