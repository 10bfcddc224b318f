package preferences;

import android.content.Context;

import storage.SharedPrefs;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** The app's default preferences. */
    public static SharedPrefs getPreferences(Context context) {
        return new SharedPrefs(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    /** The app's default preferences (as getPreferences). */
    public static SharedPrefs getInstance(Context context) {
        return getPreferences(context);
    }
}
