package com.google.android.gms.internal.firebase_auth_api;

/** The app's own string helpers. */
public final class StringJoins {
    private StringJoins() {
    }

    /** The number in decimal followed by the suffix: withSuffix(42, "") gives "42". */
    public static String withSuffix(int number, String suffix) {
        return number + suffix;
    }

    /** prefix followed by value. */
    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    /** The app's package name followed by the suffix, through the builder: an action name. */
    public static String actionName(android.content.Context context, StringBuilder builder, String suffix) {
        return builder.append(context.getPackageName()).append(suffix).toString();
    }

    /** A builder holding the three parts. */
    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Appends the column with its fallback (see db.QueryColumns.withFallback), then the rest. */
    public static void appendColumnWithFallback(String column, String fallback, String rest, StringBuilder sql) {
        sql.append(db.QueryColumns.withFallback(column, fallback)).append(rest);
    }

    /** The three texts joined. */
    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /** The error of a list that was to be empty, naming its first element left. */
    public static IllegalStateException unexpectedElement(java.util.Iterator<?> iterator) {
        return new IllegalStateException("unexpected element: " + iterator.next());
    }
}
