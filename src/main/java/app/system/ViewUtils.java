package app.system;

import android.app.Activity;
import android.os.Bundle;

/** Arguments and activity checks of the detail screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static String getString(String key, String defaultValue, Bundle arguments) {
        return ui.ViewUtils.getString(key, defaultValue, arguments);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return ui.ViewUtils.isActivityInvalid(activity);
    }
}
