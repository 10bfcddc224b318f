package util;

import android.graphics.Typeface;

import java.util.HashMap;

/** The typefaces loaded so far, by name. */
public final class FontCache {
    public static final HashMap<String, Typeface> cache = new HashMap<>();

    private FontCache() {
    }

    /** The typeface of the map's symbol icons (assets/fonts/icons.ttf), or the bold default when the app has none. */
    public static Typeface iconTypeface(android.content.Context context) {
        synchronized (cache) {
            Typeface typeface = cache.get("icons");
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/icons.ttf");
                } catch (RuntimeException e) {
                    typeface = Typeface.DEFAULT_BOLD;
                }
                cache.put("icons", typeface);
            }
            return typeface;
        }
    }

    /** The app's icon font, the one that the map balloons use. */
    public static android.graphics.Typeface getInstance(android.content.Context context) {
        return utils.FontCache.getIconFont(context);
    }
}
