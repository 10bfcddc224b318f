package app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/** The fonts of the app's assets, by path, loaded once each; the default font when one is missing. */
public final class FontCache {
    public static final HashMap<String, Typeface> cache = new HashMap<>();

    private FontCache() {
    }

    public static synchronized Typeface get(Context context, String path) {
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException missing) {
                typeface = Typeface.DEFAULT;
            }
            cache.put(path, typeface);
        }
        return typeface;
    }
}
