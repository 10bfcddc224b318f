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
}
