package app.view;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.header.HeaderSource;

/** The state of the guide screens that background work reports back to (see common.ViewUtils). */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static boolean isFragmentGone(Fragment fragment) {
        return common.ViewUtils.isFragmentGone(fragment);
    }

    public static boolean isActivityGone(Activity activity) {
        return common.ViewUtils.isActivityGone(activity);
    }

    /** A header screen that is missing or no longer added. */
    public static boolean isHostGone(HeaderSource host) {
        return host == null || !host.isAdded();
    }

    public static Context contextOf(HeaderSource host) {
        return host == null ? null : host.getContext();
    }
}
