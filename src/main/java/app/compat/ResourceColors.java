package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colours of the app's resources, under the context's theme. */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
