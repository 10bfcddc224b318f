package ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import viewmodel.BaseViewModel;
import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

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

    /** A missing or finishing activity opens nothing more. */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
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

    /** The string argument, or the default without arguments or that key. */
    public static String getString(String key, String defaultValue, Bundle arguments) {
        return arguments == null ? defaultValue : arguments.getString(key, defaultValue);
    }

    /** A fragment that is no longer attached to its activity. */
    public static boolean isFragmentDetached(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.getActivity() == null;
    }

    /** The activity's view model of this class, with the app's context. */
    public static <T extends ViewModel> T get(Class<T> kind, FragmentActivity activity) {
        T model = getViewModel(kind, activity);
        if (model instanceof BaseViewModel) {
            ((BaseViewModel) model).context = activity.getApplicationContext();
        }
        return model;
    }

    /** Sets a full-screen viewer's window up before its content: no title bar. */
    public static void prepare(androidx.appcompat.app.AppCompatActivity activity) {
        activity.supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    }

    public static boolean getBoolean(android.os.Bundle arguments, String key) {
        return arguments != null && arguments.getBoolean(key);
    }

    /** A number argument (int or long), 0 when absent. */
    public static long getNumber(android.os.Bundle arguments, String key) {
        Object value = arguments == null ? null : arguments.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    /** A form's window resizes for the keyboard, so its fields stay in view. */
    public static void prepareFragment(Fragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** A fragment that is detached or on its way out takes no more input. */
    public static boolean isNotActive(Fragment fragment) {
        return isUnavailable(fragment) || fragment.getView() == null;
    }

    /** The activity when it is of the given kind (a host that the screen needs), else null. */
    public static Object getHost(Class<?> kind, Activity activity) {
        return kind.isInstance(activity) ? activity : null;
    }

    /** Closes a screen: pops it off its back stack, or ends its activity when it is alone there. */
    public static void close(Fragment fragment) {
        if (isUnavailable(fragment)) {
            return;
        }
        if (fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getParentFragmentManager().popBackStack();
        } else {
            fragment.requireActivity().finish();
        }
    }

    /** True while the owner (an activity or a fragment) is at least created and not destroyed. */
    public static boolean isActive(LifecycleOwner owner) {
        return owner != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)
                && getContext(owner) != null;
    }

    /** The activity of an activity or of a fragment's host; null when there is none. */
    public static FragmentActivity getActivity(LifecycleOwner owner) {
        if (owner instanceof FragmentActivity) {
            return (FragmentActivity) owner;
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        }
        return null;
    }

    public static Context getContext(LifecycleOwner owner) {
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getContext();
        }
        return owner instanceof Context ? (Context) owner : null;
    }

    /** Where the owner shows its dialogs: a fragment's own manager, or the activity's. */
    public static FragmentManager getFragmentManager(LifecycleOwner owner) {
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            // its child manager: the dialog's buttons go to its parent fragment (MessageDialog.listener)
            return fragment.isAdded() ? fragment.getChildFragmentManager() : null;
        }
        if (owner instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) owner;
            return isActivityInvalid(activity) ? null : activity.getSupportFragmentManager();
        }
        return null;
    }

    public static View inflate(int layout, Context context) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /** The activity is finishing. */
    public static boolean isClosing(FragmentActivity activity) {
        return activity.isFinishing();
    }

    /** The activity is missing, finishing or destroyed. */
    public static boolean isGone(FragmentActivity activity) {
        return isActivityInvalid(activity);
    }

    /** A fragment that is not added, detached, or whose activity is gone can show nothing more. */
    public static boolean isDetached(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.isDetached() || isActivityInvalid(fragment.getActivity());
    }

    /** The fragment's context while it is added; null otherwise. */
    public static android.content.Context getContextOrNull(Fragment fragment) {
        return fragment.isAdded() ? fragment.getContext() : null;
    }

    /** The manager that can show a dialog over the fragment; null while it is not added or its state is saved. */
    public static androidx.fragment.app.FragmentManager getFragmentManagerOrNull(Fragment fragment) {
        return fragment.isAdded() && !fragment.isStateSaved() ? fragment.getParentFragmentManager() : null;
    }

    /** Opens the main screen of a signed-in user (com.velbevik.view.BaseMainActivity) and closes this one. */
    public static void openMainScreen(Activity activity) {
        if (isActivityInvalid(activity)) {
            return;
        }
        activity.startActivity(new Intent().setClassName(activity, "com.velbevik.view.BaseMainActivity"));
        activity.finish();
    }

    /** Launches the intent through the launcher, when there are both. */
    public static void launch(Intent intent, results.ResultLauncher launcher) {
        if (intent != null && launcher != null) {
            launcher.launch(intent);
        }
    }

    /** The fragment is null, not added, or its screen is gone or going (app.support.ViewUtils). */
    public static boolean isFragmentGone(Fragment fragment) {
        return app.support.ViewUtils.isFragmentGone(fragment);
    }

    /** The entry point of this kind for the screen: made from the screen's application context. */
    public static <T> T getEntryPoint(Class<T> kind, Activity activity) {
        try {
            return kind.getConstructor(android.content.Context.class).newInstance(activity.getApplicationContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No entry point " + kind.getName(), e);
        }
    }

    /** Whether the activity is gone or going (null counts as gone). */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** An int argument, 0 when absent. */
    public static int getInt(Bundle arguments, String key) {
        return arguments == null ? 0 : arguments.getInt(key);
    }

    /** Registers a content picker of the fragment; its picture comes to the callback. */
    public static launchers.PendingLauncher registerLauncher(androidx.activity.result.ActivityResultCallback<? super android.net.Uri> callback, Fragment fragment) {
        return new launchers.PendingLauncher(fragment.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.GetContent(), callback::onActivityResult));
    }

    public static void unregister(launchers.PendingLauncher launcher) {
        if (launcher != null) {
            launcher.unregister();
        }
    }

    /** Opens the list of the places of that category (only the favourites when asked) over the screen. */
    public static void openCategory(categories.PlaceCategory category, boolean favoritesOnly, FragmentActivity activity) {
        listing.ListScreenLauncher.show(listing.ListScreenLauncher.create(listing.ListScreenLauncher.MODE_SUBJECT, 0, 0, 0,
                category.categoryId, 0, false, 0, 0, 0, 0, null, null, null, 0, 0, 0, 0, false, false, favoritesOnly),
                activity.getSupportFragmentManager());
    }

    /** Tells the callback each time the activity's trip data changes (binding.LiveDataBinder.refresh), while the fragment lives. */
    public static subscriptions.Subscription register(result.ResultCallback callback, Fragment fragment) {
        androidx.fragment.app.FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
        manager.setFragmentResultListener(binding.LiveDataBinder.RESULT, fragment, (key, bundle) -> callback.onResult(new result.CallbackResult()));
        return new subscriptions.Subscription(manager, binding.LiveDataBinder.RESULT);
    }

    public static void unregister(subscriptions.Subscription subscription) {
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
