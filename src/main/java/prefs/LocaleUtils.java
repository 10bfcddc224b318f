package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preference store (its default shared preferences), by instance or directly. */
public class LocaleUtils {
    protected final Context context;
    protected final SharedPreferences prefs;

    protected LocaleUtils(Context ctx) {
        this.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        this.prefs = getPrefs(ctx);
    }

    public static LocaleUtils getInstance(Context ctx) {
        return new LocaleUtils(ctx);
    }

    public static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The language code of the translations to show: the device's language. */
    public static String getLanguageCode(Context context) {
        return locale.LocaleUtils.getLanguage(context);
    }
}
