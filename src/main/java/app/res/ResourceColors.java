package app.res;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** Colour lists of the app's resources, in the context's theme. */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
