package com.google.android.gms.internal.firebase_auth_api;

/** The app's own string helper (its R8 name kept). */
public final class a_2 {
    private a_2() {
    }

    /** The number in decimal followed by the suffix: k(42, "") gives "42". */
    public static String k(int number, String suffix) {
        return number + suffix;
    }

    /** prefix followed by value. */
    public static String n(String prefix, String value) {
        return prefix + value;
    }

    /** The app's package name followed by the suffix, through the builder: an action name. */
    public static String l(android.content.Context context, StringBuilder builder, String suffix) {
        return builder.append(context.getPackageName()).append(suffix).toString();
    }

    /** A builder holding the three parts. */
    public static StringBuilder t(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Appends the column with its fallback (see db.QueryColumns.withFallback), then the rest. */
    public static void z(String column, String fallback, String rest, StringBuilder sql) {
        sql.append(db.QueryColumns.withFallback(column, fallback)).append(rest);
    }

    /** The three texts joined. */
    public static String o(String first, String second, String third) {
        return first + second + third;
    }

    /** The error of a list that was to be empty, naming its first element left. */
    public static IllegalStateException h(java.util.Iterator<?> iterator) {
        return new IllegalStateException("unexpected element: " + iterator.next());
    }
}
