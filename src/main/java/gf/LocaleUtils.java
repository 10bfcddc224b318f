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

    /** The device's configuration (its locale). */
    public static android.content.res.Configuration localeConfig(Context ctx) {
        return ctx.getResources().getConfiguration();
    }

    /** The language code in lower case without its region ("pt-BR" gives "pt"); "en" for none. */
    public static String normalizeLanguage(String language) {
        if (language == null || language.isEmpty()) {
            return "en";
        }
        return language.split("[-_]")[0].toLowerCase(java.util.Locale.ROOT);
    }
}
