package core;

import androidx.fragment.app.FragmentActivity;

/** ui.ViewUtils under the name that these callers import. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static boolean isClosing(FragmentActivity activity) {
        return ui.ViewUtils.isClosing(activity);
    }

    /** A fragment that is gone: not added, without activity, or its activity closing. */
    public static boolean isInvalid(androidx.fragment.app.Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.getActivity() == null || isActivityInvalid(fragment.getActivity());
    }

    public static boolean isActivityInvalid(android.app.Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The activity is being left (finishing). */
    public static boolean isLeaving(android.app.Activity activity) {
        return activity.isFinishing();
    }

    /** The int argument of that key, or -1. */
    public static int intArg(android.os.Bundle args, String key) {
        return args == null ? -1 : args.getInt(key, -1);
    }
}
