package com.google.android.gms.internal.firebase_auth_api;

/** The app's own string helper (its R8 name kept). */
public final class a_2 {
    private a_2() {
    }

    /** The number in decimal followed by the suffix: k(42, "") gives "42". */
    public static String k(int number, String suffix) {
        return number + suffix;
    }

    /** The three texts one after the other, ready for more. */
    public static StringBuilder t(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** The three texts joined. */
    public static String o(String first, String second, String third) {
        return first + second + third;
    }

    /** The prefix followed by the text. */
    public static String n(String prefix, String text) {
        return prefix + text;
    }

    /** Appends to the builder the first of the two columns that is not null, then the rest. */
    public static void z(String first, String second, String rest, StringBuilder builder) {
        builder.append("coalesce(").append(first).append(',').append(second).append(')').append(rest);
    }
}
