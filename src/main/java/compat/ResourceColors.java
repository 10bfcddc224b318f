package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;

/** Colours of the app's resources, in the context's theme. */
public final class ResourceColors {

    private ResourceColors() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
