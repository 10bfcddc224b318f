package ui;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import viewmodel.BaseViewModel;
import androidx.fragment.app.FragmentActivity;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** An activity that is missing, finishing or destroyed can show nothing more. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The intent's int extra, or -1 without an intent or an extra of that name. */
    public static int getIntExtra(String name, Intent intent) {
        return intent == null ? -1 : intent.getIntExtra(name, -1);
    }

    /** A fragment that is not added, or whose activity is gone or going, has nothing to update. */
    public static boolean isUnavailable(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.isRemoving() || isActivityInvalid(fragment.getActivity());
    }

    /** A fragment without an activity, or whose activity is finishing, is on its way out. */
    public static boolean isFinishing(Fragment fragment) {
        return fragment.getActivity() == null || fragment.getActivity().isFinishing();
    }

    /** The fragment's view model of this class, made on first use, with the app's context. */
    public static <T extends ViewModel> T getViewModel(Class<T> kind, Fragment owner) {
        T model = new ViewModelProvider(owner).get(kind);
        if (model instanceof BaseViewModel) {
            ((BaseViewModel) model).context = owner.requireContext().getApplicationContext();
        }
        return model;
    }

    /** A fragment that is gone or going, whose views may already be cleared. */
    public static boolean isFinished(Fragment fragment) {
        return common.ViewUtils.isFragmentGone(fragment);
    }

    /** The activity's view model of this class, made on first use and shared by its fragments. */
    public static <T extends ViewModel> T getViewModel(Class<T> kind, FragmentActivity activity) {
        return new ViewModelProvider(activity).get(kind);
    }

    /** The context of a screen: the fragment's (null once detached) or the activity itself. */
    public static android.content.Context getContext(androidx.lifecycle.LifecycleOwner owner) {
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getContext();
        }
        return owner instanceof android.content.Context ? (android.content.Context) owner : null;
    }

    /** Launches the intent through the launcher, when there are both. */
    public static void launch(Intent intent, results.ResultLauncher launcher) {
        if (intent != null && launcher != null) {
            launcher.launch(intent);
        }
    }
}
