package util;

import android.graphics.Typeface;

import java.util.HashMap;

/** The typefaces loaded so far, by name. */
public final class FontCache {
    public static final HashMap<String, Typeface> cache = new HashMap<>();

    private FontCache() {
    }
}
