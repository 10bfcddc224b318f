package util;

import android.graphics.Typeface;

import java.util.HashMap;

/** The typefaces loaded so far, by name. */
public final class FontCache {
    public static final HashMap<String, Typeface> cache = new HashMap<>();

    private FontCache() {
    }

    /** The app's icon font, the one that the map balloons use. */
    public static android.graphics.Typeface getInstance(android.content.Context context) {
        return utils.FontCache.getIconFont(context);
    }
}
