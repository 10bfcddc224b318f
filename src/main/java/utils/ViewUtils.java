package utils;

import androidx.fragment.app.Fragment;

/** Checks of a screen's state (ui.ViewUtils does the work). */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** A fragment that is not added, is being removed or has a finishing activity takes no more clicks. */
    public static boolean isFragmentUnavailable(Fragment fragment) {
        return ui.ViewUtils.isUnavailable(fragment);
    }

    /** The activity is missing, finishing or destroyed: nothing more may start on it. */
    public static boolean isActivityUnavailable(androidx.fragment.app.FragmentActivity activity) {
        return ui.ViewUtils.isActivityInvalid(activity);
    }
}
