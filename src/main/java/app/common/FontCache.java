package app.common;

import android.content.Context;
import android.graphics.Typeface;

/** The icon fonts of the app (assets fonts/icons.ttf and fonts/icons_alt.ttf), loaded once each; the default font when missing. */
public final class FontCache {
    private static Typeface icons;
    private static Typeface altIcons;

    private FontCache() {
    }

    private static Typeface load(Context context, String path) {
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException missing) {
            return Typeface.DEFAULT;
        }
    }

    public static synchronized Typeface getIconTypeface(Context context) {
        if (icons == null) {
            icons = load(context, "fonts/icons.ttf");
        }
        return icons;
    }

    public static synchronized Typeface getAltIconTypeface(Context context) {
        if (altIcons == null) {
            altIcons = load(context, "fonts/icons_alt.ttf");
        }
        return altIcons;
    }
}
