package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's states that must outlive a run (first-run steps done), kept in its preferences. */
public final class SettingsStore {
    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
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
