package progress;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleScreen;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/** A waiting indicator over a screen while its work runs; the code names it (56500: loading). */
public final class UiHelper {
    private static final WeakHashMap<Object, WeakReference<ProgressDialog>> SHOWN = new WeakHashMap<>();

    private UiHelper() {
    }

    public static void showProgress(int code, Activity activity) {
        if (activity == null || activity.isFinishing() || SHOWN.containsKey(activity)) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.show();
        SHOWN.put(activity, new WeakReference<>(dialog));
    }

    public static void hideProgress(Activity activity) {
        WeakReference<ProgressDialog> ref = SHOWN.remove(activity);
        ProgressDialog dialog = ref != null ? ref.get() : null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Over the owner's screen: an activity, or the activity of a fragment. */
    public static void showProgressFor(int code, LifecycleScreen owner) {
        Activity activity = activityOf(owner);
        if (activity != null) {
            showProgress(code, activity);
        }
    }

    public static void hideProgress(LifecycleScreen owner) {
        Activity activity = activityOf(owner);
        if (activity != null) {
            hideProgress(activity);
        }
    }

    private static Activity activityOf(Object owner) {
        if (owner instanceof Activity) {
            return (Activity) owner;
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        }
        return null;
    }
}
