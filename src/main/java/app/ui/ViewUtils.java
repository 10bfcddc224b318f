package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import app.result.ResultLauncher;
import results.ResultListener;

/** Launchers and view models of the settings screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** An activity launcher whose results go to the listener; null when the fragment cannot register. */
    public static ResultLauncher registerLauncher(ResultListener listener, Fragment owner) {
        results.ResultLauncher launcher = views.ViewUtils.registerActivityLauncher(listener, owner);
        return launcher == null ? null : new ResultLauncher(launcher);
    }

    public static void unregister(ResultLauncher launcher) {
        if (launcher != null) {
            views.ViewUtils.unregister(launcher.launcher);
        }
    }

    public static <T extends ViewModel> T getViewModel(Class<T> kind, Fragment owner) {
        return ui.ViewUtils.getViewModel(kind, owner);
    }

    /** The int of the arguments under the key, 0 without arguments. */
    public static int getInt(android.os.Bundle arguments, String key) {
        return arguments == null ? 0 : arguments.getInt(key, 0);
    }

    /** A missing or finishing activity. */
    public static boolean isFinishing(android.app.Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** A fragment that is no longer added to a live activity (or no fragment at all). */
    public static boolean isDetached(Object fragment) {
        if (!(fragment instanceof androidx.fragment.app.Fragment)) return fragment == null;
        androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) fragment;
        return !f.isAdded() || f.isDetached() || isFinishing(f.getActivity());
    }
}
