package theme;

import android.content.Context;
import android.util.TypedValue;

/** Values of the context's theme. */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The attribute's value, resolved through references; null when the theme does not set it. */
    public static TypedValue resolve(int attrRes, Context context) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attrRes, value, true) ? value : null;
    }
}
