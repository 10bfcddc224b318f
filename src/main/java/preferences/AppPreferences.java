package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.LocaleUtils;
import utils.SettingsStore;

/** The app's preference store, read and written with the value before the key (floats key first). */
public final class AppPreferences {
    private final Context context;
    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        this.context = context;
        prefs = LocaleUtils.getPrefs(context);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    public long getLong(long defaultValue, String key) {
        return SettingsStore.getInstance(context).getLong(defaultValue, key);
    }

    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }
}
