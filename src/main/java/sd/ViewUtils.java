package sd;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    /** The layout inflated in the parent's context, laid out for the parent but not added to it. */
    public static View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** Whether the activity is missing, finishing or destroyed. */
    public static boolean isActivityDestroyed(Activity activity) {
        return ui.ViewUtils.isActivityInvalid(activity);
    }
}
