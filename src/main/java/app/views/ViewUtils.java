package app.views;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** An activity that is missing, finishing or destroyed can start nothing more. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** A fragment that is gone or going: a late result must not touch its views. */
    public static boolean isFragmentInvalid(Fragment fragment) {
        return common.ViewUtils.isFragmentGone(fragment);
    }

    /** The activity's view model of this class, shared by its fragments. */
    public static <T extends ViewModel> T getViewModel(Class<T> kind, FragmentActivity activity) {
        return ui.ViewUtils.getViewModel(kind, activity);
    }
}
