package app.view;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** The state of the guide screens that background work reports back to (see common.ViewUtils). */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static boolean isFragmentGone(Fragment fragment) {
        return common.ViewUtils.isFragmentGone(fragment);
    }

    public static boolean isActivityGone(Activity activity) {
        return common.ViewUtils.isActivityGone(activity);
    }
}
