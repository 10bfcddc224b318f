package app.views;

import android.app.Activity;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** An activity that is missing, finishing or destroyed can start nothing more. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
