package locale;

import android.content.Context;
import java.util.Locale;

/**
 * The language the device shows the app in.
 */
public final class LocaleUtils {
    /** The locale that the app's texts are shown in. */
    public final java.util.Locale locale;

    private LocaleUtils(Context context) {
        locale = context.getResources().getConfiguration().getLocales().get(0);
    }

    public static LocaleUtils getInstance(Context context) {
        return new LocaleUtils(context);
    }

    /** The language code, as "de" or "en". */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static String getLanguageCode(Context context) {
        return getLanguage(context);
    }

    /** The app's default preferences. */
    public static storage.SharedPrefs getPreferences(Context context) {
        return preferences.LocaleUtils.getPreferences(context);
    }
}
