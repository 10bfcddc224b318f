package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.LocaleUtils;

/** The app's preferences, with the application's context kept for the helpers that have none. */
public final class SettingsStore {
    private static SettingsStore current;
    public final Context context;
    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        this.context = context;
        this.prefs = getPrefsOf(context);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (current == null || current.context != app) {
            current = new SettingsStore(app);
        }
        return current;
    }

    /** The store last opened, null before any. */
    public static synchronized SettingsStore current() {
        return current;
    }

    public int getInt(int defaultValue, String key) {
        return prefs.getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    private static SharedPreferences getPrefsOf(Context context) {
        return LocaleUtils.getPrefs(context);
    }

    public static SettingsStore get(Context context) {
        return new SettingsStore(context);
    }

    /** Records the state (its id and name) as reached. */
    public void putState(int id, String name) {
        prefs.edit().putBoolean(name, true).putInt("state_" + id, 1).apply();
    }

    /** Whether the state of that name has been reached. */
    public boolean hasState(String name) {
        return prefs.getBoolean(name, false);
    }
}
