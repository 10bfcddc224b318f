package activities;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import results.ResultLauncher;
import results.ResultListener;

/** Helpers of the screens: their view models, their state, and their result launchers. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static <T extends ViewModel> T getViewModel(Class<T> kind, FragmentActivity activity) {
        return ui.ViewUtils.getViewModel(kind, activity);
    }

    /** A screen that is missing, finishing or destroyed can show nothing more. */
    public static boolean isInvalid(Activity activity) {
        return ui.ViewUtils.isActivityInvalid(activity);
    }

    /** The screen as a context while it can show something; null otherwise. */
    public static Context getContext(Activity activity) {
        return isInvalid(activity) ? null : activity;
    }

    /** The manager that can show a dialog over the screen; null when it cannot (gone, or its state saved). */
    public static FragmentManager getFragmentManager(FragmentActivity activity) {
        if (isInvalid(activity)) {
            return null;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        return fm.isStateSaved() ? null : fm;
    }

    /** Registers a launcher of other screens whose results go to the listener. */
    public static ResultLauncher registerLauncher(ResultListener listener, LifecycleOwner owner) {
        return views.ViewUtils.registerActivityLauncher(listener, owner);
    }

    public static void unregister(ResultLauncher launcher) {
        views.ViewUtils.unregister(launcher);
    }
}
