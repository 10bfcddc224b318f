package settings;

import android.content.Context;

import storage.SharedPrefs;

/** The app's default preferences (as preferences.LocaleUtils opens them). */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static SharedPrefs get(Context context) {
        return preferences.LocaleUtils.getPreferences(context);
    }
}
