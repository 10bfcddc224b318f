package colors;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Colours read from the app's resources with the context's theme (the framework's reader: the
 * AndroidX one needs the lStar attribute, which aapt 1 does not know).
 */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
