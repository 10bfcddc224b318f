package ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** A fragment that is gone or going, whose views may already be cleared. */
    public static boolean isFinished(Fragment fragment) {
        return common.ViewUtils.isFragmentGone(fragment);
    }

    /** The activity's view model of this class, made on first use and shared by its fragments. */
    public static <T extends ViewModel> T getViewModel(Class<T> kind, FragmentActivity activity) {
        return new ViewModelProvider(activity).get(kind);
    }
}
