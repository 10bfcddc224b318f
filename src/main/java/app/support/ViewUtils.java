package app.support;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** The state and views of the trip's screens (ui.ViewUtils and common.ViewUtils). */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static boolean isFragmentGone(Fragment fragment) {
        return fragment == null || common.ViewUtils.isFragmentGone(fragment);
    }

    public static boolean isActivityGone(Activity activity) {
        return ui.ViewUtils.isActivityInvalid(activity);
    }

    /** A host fragment that is not added, or whose activity is gone or going. */
    public static boolean isHostGone(Fragment host) {
        return ui.ViewUtils.isUnavailable(host);
    }

    public static Context getHostContext(Fragment host) {
        return host == null ? null : host.getContext();
    }

    /** The layout inflated for the parent, not added to it. */
    public static View inflateInto(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
