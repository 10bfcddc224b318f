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

    /**
     * The label of the app's version for the about screen: its version name, followed by the name
     * of the content it shows (the trip's header picture) when there is one.
     */
    public static String resolveLabel(Context context, String content) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            version = null;
        }
        version = version == null ? "" : version;
        return content == null || content.isEmpty() ? version : version + " (" + content + ")";
    }
}
