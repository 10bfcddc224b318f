package app.res;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;

/** Colours of the app's resources. */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static int getColor(Context context, int colorId) {
        return colors.ResourceColors.getColor(context, colorId);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
