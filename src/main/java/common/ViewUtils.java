package common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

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

    /** An activity that is missing, finishing or destroyed. */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Registers a picker of photos and videos from the album, which answers with their list. */
    public static ActivityResultLauncher registerForResult(ActivityResultCallback callback, Fragment fragment) {
        return fragment.registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), callback);
    }

    /** Takes a launcher off its registry; a null one is left alone. */
    public static void unregister(ActivityResultLauncher launcher) {
        if (launcher != null) {
            launcher.unregister();
        }
    }

    /** The argument's flag, false without arguments. */
    public static boolean getBoolean(Bundle arguments, String key) {
        return arguments != null && arguments.getBoolean(key);
    }

    /** The fragment's context, or null while it is not attached. */
    public static Context getContextOrNull(Fragment fragment) {
        return fragment == null ? null : fragment.getContext();
    }

    /** The fragment's view model of this class, with the app's context. */
    public static <T extends ViewModel> T getViewModel(Class<T> kind, Fragment owner) {
        return ui.ViewUtils.getViewModel(kind, owner);
    }

    /** The activity's view model of this class, shared by its fragments, with the app's context. */
    public static <T extends ViewModel> T getActivityViewModel(Class<T> kind, FragmentActivity activity) {
        T model = ui.ViewUtils.getViewModel(kind, activity);
        if (model instanceof viewmodel.BaseViewModel) {
            ((viewmodel.BaseViewModel) model).context = activity.getApplicationContext();
        }
        return model;
    }

    /** The context of a screen that owns a lifecycle (an activity or a fragment), or null. */
    public static Context getContext(androidx.lifecycle.LifecycleScreen owner) {
        if (owner instanceof Context) {
            return (Context) owner;
        }
        return owner instanceof Fragment ? ((Fragment) owner).getContext() : null;
    }

    /** Whether the screen is gone: destroyed, or a fragment no longer added. */
    public static boolean isOwnerGone(androidx.lifecycle.LifecycleScreen owner) {
        if (owner == null || owner.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.DESTROYED) {
            return true;
        }
        if (owner instanceof Fragment) {
            return isFragmentGone((Fragment) owner);
        }
        return owner instanceof Activity && isActivityGone((Activity) owner);
    }

    /** Shows the app's texts in the locale from now on. */
    public static void applyLocale(java.util.Locale locale, Context context) {
        java.util.Locale.setDefault(locale);
        android.content.res.Configuration configuration = new android.content.res.Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
