package locale;

import android.content.Context;

/**
 * The language the device shows the app in.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** The language code, as "de" or "en". */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getLanguageCode(Context context) {
        return getLanguage(context);
    }

    /** The app's default preferences. */
    public static storage.SharedPrefs getPreferences(Context context) {
        return preferences.LocaleUtils.getPreferences(context);
    }
}
