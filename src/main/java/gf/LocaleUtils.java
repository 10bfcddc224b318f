package gf;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preference store: its default shared preferences. */
public final class LocaleUtils {
    private final SharedPreferences prefs;

    private LocaleUtils(Context ctx) {
        this.prefs = ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static LocaleUtils getInstance(Context ctx) {
        return new LocaleUtils(ctx);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /** The app's default preferences. */
    public static storage.SharedPrefs getPreferences(Context ctx) {
        return preferences.LocaleUtils.getPreferences(ctx);
    }
}
