package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences.
 */
public final class LocaleHelper {
    private final SharedPreferences preferences;

    private LocaleHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static LocaleHelper getInstance(Context context) {
        return new LocaleHelper(context);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
