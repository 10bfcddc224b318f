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

    public static android.content.SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The locale the app shows its text in. */
    public static java.util.Locale getAppLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** The language code that the servers know: "he" for the old "iw", "id" for "in", "yi" for "ji". */
    public static String toAppLanguage(String language) {
        return new java.util.Locale(language).toLanguageTag().replaceAll("-.*", "");
    }

    /** The push token of this device, "" before the messaging service gave one. */
    public static String getPushToken(Context context) {
        return getPreferences(context).getString("push_token", "");
    }

    /** Marks the push registration as sent (buildPushInfo then leaves it out). */
    public static void setPushRegistered(Context context, boolean registered) {
        getPreferences(context).edit().putBoolean("KEY_HAS_NOTIF_SENDED", registered).apply();
    }
}
