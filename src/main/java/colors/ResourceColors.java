package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;
import android.content.res.ColorStateList;

/** Colours of the app's resources. */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }
}
