package com.google.android.gms.internal.firebase_auth_api;

/** The app's string joins. */
public final class a_2 {
    private a_2() {
    }

    /** prefix followed by value. */
    public static String n(String prefix, String value) {
        return prefix + value;
    }

    /** The number followed by suffix, e.g. k(42, "") is "42". */
    public static String k(int number, String suffix) {
        return number + suffix;
    }
}
