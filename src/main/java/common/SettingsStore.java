package common;

import android.content.Context;

/** Values that the app keeps under a numeric key (a worker's or a notification's id), in its preferences. */
public final class SettingsStore {

    private SettingsStore() {
    }

    public static void setLong(int key, long value, Context context) {
        preferences.LocaleUtils.getPreferences(context).preferences.edit().putLong(String.valueOf(key), value).apply();
    }

    public static long getLong(int key, long defaultValue, Context context) {
        return preferences.LocaleUtils.getPreferences(context).preferences.getLong(String.valueOf(key), defaultValue);
    }

    /** Writes the preference changes still pending to disk, at the end of a sync. */
    public static void release(Context context) {
        preferences.LocaleUtils.getPreferences(context).preferences.edit().commit();
    }
}
