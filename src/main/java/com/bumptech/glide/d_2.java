package com.bumptech.glide;

/** The app's number helpers. */
public final class d_2 {
    private d_2() {
    }

    /** value kept within min and max. */
    public static int e(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
