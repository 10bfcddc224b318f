package views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import results.ResultData;
import results.ResultLauncher;
import results.ResultListener;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Reaches the context, activity and result launchers of a screen, whether a fragment or an
 * activity.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static Context getContext(LifecycleOwner owner) {
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getContext();
        }
        return owner instanceof Context ? (Context) owner : null;
    }

    public static Activity getActivity(LifecycleOwner owner) {
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        }
        return owner instanceof Activity ? (Activity) owner : null;
    }

    public static boolean isFinishing(LifecycleOwner owner) {
        Activity activity = getActivity(owner);
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return owner instanceof Fragment && !((Fragment) owner).isAdded();
    }

    public static boolean shouldShowRationale(String permission, LifecycleOwner owner) {
        if (owner instanceof Fragment) {
            return ((Fragment) owner).shouldShowRequestPermissionRationale(permission);
        }
        Activity activity = getActivity(owner);
        return activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static ResultLauncher registerActivityLauncher(ResultListener listener, LifecycleOwner owner) {
        return register(new ActivityResultContracts.StartActivityForResult(), listener, owner);
    }

    public static ResultLauncher registerPermissionLauncher(ResultListener listener, LifecycleOwner owner) {
        return register(new ActivityResultContracts.RequestMultiplePermissions(), listener, owner);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ResultLauncher register(ActivityResultContract contract, ResultListener listener, LifecycleOwner owner) {
        if (!(owner instanceof ActivityResultCaller)) {
            return null;
        }
        return new ResultLauncher(((ActivityResultCaller) owner).registerForActivityResult(contract, result -> {
            if (result instanceof androidx.activity.result.ActivityResult) {
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
                listener.onResult(new ResultData(activityResult.getResultCode(), activityResult.getData()));
            } else {
                listener.onResult(result);
            }
        }));
    }

    public static void unregister(ResultLauncher launcher) {
        if (launcher != null) {
            launcher.unregister();
        }
    }

    public static void launchIntent(Intent intent, ResultLauncher launcher) {
        if (launcher != null) {
            launcher.launch(intent);
        }
    }

    public static boolean isFragmentDetached(Fragment fragment) {
        return util.ViewUtils.isFragmentDetached(fragment);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return util.ViewUtils.isActivityFinishing(activity);
    }

    public static String getStringArg(String key, String defaultValue, Bundle arguments) {
        return util.ViewUtils.getString(key, defaultValue, arguments);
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

    /** The activity is missing, finishing or destroyed. */
    public static boolean isActivityGone(androidx.fragment.app.FragmentActivity activity) {
        return isActivityInvalid(activity);
    }

    /** A tablet: the screen's smaller side is at least 600dp. */
    public static boolean isTablet(android.content.Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The activity's view model of this type (made on first use). */
    public static <T extends ViewModel> T getViewModel(Class<T> type, FragmentActivity activity) {
        return new ViewModelProvider(activity).get(type);
    }

    /** Whether the fragment is no longer attached to its activity. */
    public static boolean isDetached(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.getActivity() == null;
    }

    /**
     * Starts the update of the whole trip's guides: the DownloadWorker's work under id 2020 (KEY_AI5
     * 232: every destination of the trip, KEY_AI4: downloaded again), unique and kept while one
     * runs, on a network; the observer follows the update that runs under that name (this one, or
     * the earlier one that it leaves running) while the fragment's view lives.
     */
    public static void startUpdate(androidx.lifecycle.Observer<androidx.work.WorkInfo> observer, Fragment fragment) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        androidx.work.Data.Builder input = new androidx.work.Data.Builder().putInt("KEY_AI5", 232).putBoolean("KEY_AI4", true);
        com.velbevik.workers.BaseWorker.enqueueUnique(2020, true, "update",
                com.velbevik.workers.app.DownloadWorker.class, input, androidx.work.ExistingWorkPolicy.KEEP, context);
        androidx.lifecycle.Transformations.map(androidx.work.WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(
                com.velbevik.workers.BaseWorker.uniqueWorkName(context, com.velbevik.workers.app.DownloadWorker.class, "update")),
                infos -> infos.isEmpty() ? null : infos.get(0)).observe(fragment.getViewLifecycleOwner(), observer);
    }

    /** Makes a row of the layout for the list, not attached to it yet. */
    public static android.view.View inflate(android.view.ViewGroup parent, int layout) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /** The fragment manager that a screen shows its dialogs with: a fragment's child manager, an activity's; null for another owner. */
    public static androidx.fragment.app.FragmentManager findFragmentManager(LifecycleOwner owner) {
        if (owner instanceof Fragment) {
            return ((Fragment) owner).isAdded() ? ((Fragment) owner).getChildFragmentManager() : null;
        }
        return owner instanceof FragmentActivity ? ((FragmentActivity) owner).getSupportFragmentManager() : null;
    }

    /** The int argument of that name, 0 without arguments or that argument. */
    public static int getIntArg(Bundle arguments, String key) {
        return arguments == null ? 0 : arguments.getInt(key, 0);
    }
}
