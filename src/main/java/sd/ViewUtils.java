package sd;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Whether a screen can still show anything. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * A fragment that is not added, is leaving or has lost its activity; an activity that is
     * finishing or destroyed; or nothing at all.
     */
    public static boolean isInvalid(Object screen) {
        if (screen instanceof Fragment) {
            Fragment fragment = (Fragment) screen;
            return !fragment.isAdded() || fragment.isRemoving() || fragment.getActivity() == null
                    || isInvalid(fragment.getActivity());
        }
        if (screen instanceof Activity) {
            Activity activity = (Activity) screen;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return screen == null;
    }
}
