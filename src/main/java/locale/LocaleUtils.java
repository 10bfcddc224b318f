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
        return defaultPreferences(context).getString("push_token", "");
    }

    /** Marks the push registration as sent (buildPushInfo then leaves it out). */
    public static void setPushRegistered(Context context, boolean registered) {
        defaultPreferences(context).edit().putBoolean("KEY_HAS_NOTIF_SENDED", registered).apply();
    }

    private static android.content.SharedPreferences defaultPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Keeps the language the user chose (a code such as "fr") and shows the app's texts in it. */
    public void setLanguage(Context context, String language) {
        defaultPreferences(context).edit().putString("app_language", language).apply();
        java.util.Locale chosen = new java.util.Locale(language);
        android.content.res.Configuration configuration = new android.content.res.Configuration(context.getResources().getConfiguration());
        configuration.setLocale(chosen);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /** Clears the user's data on sign-out: the app's preferences, the sign-in's values and database rows of the trips. */
    public static void clearData(Context context) {
        defaultPreferences(context).edit().clear().apply();
        context.getSharedPreferences(com.velbevik.view.BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        data.AppSettings db = data.AppSettings.getInstance(context);
        for (String table : new String[] {"ZVOYAGE", "ZTRIP", "ZVISIT", "ZTI_VISIT_RELATION", "ZTI_TRIPROLE_RELATION"}) {
            try {
                db.delete(table, null, null);
            } catch (Exception e) {
                android.util.Log.w("LocaleUtils", "could not clear " + table, e);
            }
        }
    }
}
