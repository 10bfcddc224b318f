package textutils;

/** Reading the loosely typed values of chat documents. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The decimal number in the text, or 0 when there is none. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** True for Boolean.TRUE, a non-zero number, or the text "true" or "1". */
    public static boolean isTrue(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).intValue() != 0;
        return value != null && ("true".equalsIgnoreCase(value.toString().trim()) || "1".equals(value.toString().trim()));
    }

    /** The value as text, or null for null. */
    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    /** True for null, empty or only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
