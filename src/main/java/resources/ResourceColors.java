package resources;

import android.content.Context;

/** The app's colours by resource id (colors.ResourceColors reads them). */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static int getColor(Context context, int colorId) {
        return colors.ResourceColors.getColor(context, colorId);
    }
}
