package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Locale;

/** The app's preferences (LocaleUtils' file), with the locale that the app shows. */
public final class Preferences {
    public final SharedPreferences prefs;
    public final Locale locale;

    public Preferences(SharedPreferences prefs, Locale locale) {
        this.prefs = prefs;
        this.locale = locale;
    }

    public static Preferences get(Context context) {
        return new Preferences(LocaleUtils.getPrefs(context), context.getResources().getConfiguration().getLocales().get(0));
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** Keeps the value under the key. */
    public void put(String value, String key) {
        prefs.edit().putString(key, value).apply();
    }
}
