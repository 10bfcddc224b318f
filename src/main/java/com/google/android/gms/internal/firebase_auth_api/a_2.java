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
}
