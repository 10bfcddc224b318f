package app.common;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import results.ResultLauncher;
import results.ResultListener;

/** Screens' state, arguments, view models and activity-result launchers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** A fragment that is missing, not added, leaving, or whose activity is finishing. */
    public static boolean isUnavailable(Fragment fragment) {
        return sd.ViewUtils.isInvalid(fragment);
    }

    public static boolean getBoolean(Bundle arguments, String key) {
        return arguments != null && arguments.getBoolean(key, false);
    }

    public static long getLong(Bundle arguments, String key) {
        return arguments == null ? 0L : arguments.getLong(key, 0L);
    }

    public static void unregister(ResultLauncher launcher) {
        views.ViewUtils.unregister(launcher);
    }

    public static <T extends ViewModel> T getViewModel(Class<T> kind, FragmentActivity activity) {
        return new ViewModelProvider(activity).get(kind);
    }

    /** An activity launcher whose ActivityResult goes to the callback; null when the owner cannot register. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ResultLauncher registerForResult(ActivityResultCallback callback, LifecycleOwner owner) {
        if (!(owner instanceof ActivityResultCaller)) {
            return null;
        }
        return new ResultLauncher((androidx.activity.result.ActivityResultLauncher) ((ActivityResultCaller) owner)
                .registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback));
    }

    /** An activity launcher whose result (a ResultData) goes to the listener. */
    public static ResultLauncher registerForResult(ResultListener listener, LifecycleOwner owner) {
        return views.ViewUtils.registerActivityLauncher(listener, owner);
    }

    /** A permission launcher whose grants (a map) go to the listener. */
    public static ResultLauncher registerForPermissionResult(ResultListener listener, LifecycleOwner owner) {
        return views.ViewUtils.registerPermissionLauncher(listener, owner);
    }
}
