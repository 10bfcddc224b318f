package a7;

/** Joins texts and values. */
public final class StringConcat {
    private StringConcat() {
    }

    /** The builder with the folder and the file name joined by a slash. */
    public static String appendPath(StringBuilder builder, String folder, String name) {
        return builder.append(folder).append('/').append(name).toString();
    }

    /** The prefix followed by the value. */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
