package views;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** Checks of a screen's state and reads of its arguments (those of util.ViewUtils). */
public final class ViewUtils {
    private ViewUtils() {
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
}
