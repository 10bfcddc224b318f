package common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * A fragment that is missing, not added, on its way out, or whose activity is gone or
     * finishing: its views and view models may already be cleared, so nothing should reach it.
     */
    public static boolean isFragmentGone(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isRemoving() || fragment.isDetached()) {
            return true;
        }
        FragmentActivity activity = fragment.getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
