package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preference store, and the language that the guides are read in. */
public final class LocaleUtils {
    private final SharedPreferences prefs;

    private LocaleUtils(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static LocaleUtils getInstance(Context context) {
        return new LocaleUtils(context);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The language code of the translations to show: the device's language. */
    public static String getLanguageCode(Context context) {
        return locale.LocaleUtils.getLanguage(context);
    }
}
