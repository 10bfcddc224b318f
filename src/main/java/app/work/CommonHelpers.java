package app.work;

/** Texts that the guide's background work builds. */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    /** The first text, the first number, the second text and the second number, in that order. */
    public static String concat(String first, int firstValue, int secondValue, String second) {
        return first + firstValue + second + secondValue;
    }

    /** The keys so far followed by the value and the separator that ends it. */
    public static String appendTo(String value, String separator, StringBuilder keys) {
        return keys.append(value).append(separator).toString();
    }
}
