package util;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Checks of a screen's state and reads of its arguments. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** True when the fragment is no longer attached to an activity (or is being removed). */
    public static boolean isFragmentDetached(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.isRemoving() || fragment.getActivity() == null;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The string argument, or the default when there are no arguments or no such key. */
    public static String getString(String key, String defaultValue, Bundle arguments) {
        return arguments == null ? defaultValue : arguments.getString(key, defaultValue);
    }

    /** The layout inflated for a row of the parent list (not yet attached to it). */
    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
