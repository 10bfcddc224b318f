package app.res;

import android.content.Context;

/** Colours of the app's resources. */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static int getColor(Context context, int colorId) {
        return colors.ResourceColors.getColor(context, colorId);
    }
}
