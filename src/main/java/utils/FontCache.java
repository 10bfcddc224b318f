package utils;

import android.content.Context;
import android.graphics.Typeface;

/** The icon fonts of the app's assets, loaded once. */
public final class FontCache {
    /** The flight amenities font (fonts/flight-amenities.ttf), set by the screen that loads it. */
    public static Typeface amenitiesFont;
    private static Typeface iconFont;

    private FontCache() {
    }

    /** The app's icon font (fonts/icons.ttf), or the default font when the asset is missing. */
    public static synchronized Typeface getIconFont(Context context) {
        if (iconFont == null) {
            try {
                iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/icons.ttf");
            } catch (RuntimeException e) {
                return Typeface.DEFAULT;
            }
        }
        return iconFont;
    }
}
