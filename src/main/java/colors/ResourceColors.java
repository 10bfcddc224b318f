package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colours of the app's resources. */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static android.content.res.ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
