package utils;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.LocaleUtils;

/** Longs and timestamps kept in the app's preferences; timestamp n is the key lt_time_n. */
public final class SettingsStore {
    private final SharedPreferences prefs;

    private SettingsStore(Context ctx) {
        prefs = LocaleUtils.getPrefs(ctx);
    }

    public static SettingsStore getInstance(Context ctx) {
        return new SettingsStore(ctx);
    }

    public long getLong(long defaultValue, String key) {
        return prefs.getLong(key, defaultValue);
    }

    public static long getTimestamp(int id, Context ctx) {
        return getInstance(ctx).getLong(-1L, "lt_time_" + id);
    }

    public static void putTimestamp(int id, long value, Context ctx) {
        getInstance(ctx).prefs.edit().putLong("lt_time_" + id, value).apply();
    }
}
