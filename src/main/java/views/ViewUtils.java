package views;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** View and screen helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The activity's shared instance of a screen service (a ViewModel). */
    public static <T extends ViewModel> T getService(Class<T> type, FragmentActivity activity) {
        return new ViewModelProvider(activity).get(type);
    }

    /** A fragment that is gone or going: not added, removing, or its activity finishing. */
    public static boolean isInactive(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.isRemoving() || fragment.getActivity() == null
                || fragment.getActivity().isFinishing();
    }
}
