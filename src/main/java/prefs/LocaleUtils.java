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

    /** The language of the app's content: the device's language. */
    public static String getLanguage(Context context) {
        return getLanguageCode(context);
    }

    /** The cipher of the values kept encrypted, under a secret made once for this install. */
    private app.security.PrefsCipher cipher() {
        String secret = prefs.getString("KY_PREFS_SECRET", null);
        if (secret == null) {
            secret = java.util.UUID.randomUUID().toString();
            prefs.edit().putString("KY_PREFS_SECRET", secret).apply();
        }
        return new app.security.PrefsCipher(secret);
    }

    /** The text encrypted for keeping (null stays null). */
    public String encrypt(String text) {
        return cipher().encrypt(text);
    }

    /** The text of what encrypt made; null when it cannot be decrypted. */
    public String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            return cipher().decrypt(text);
        } catch (app.security.CipherException e) {
            return null;
        }
    }

    /** Forgets the scroll positions kept under the two keys, so the screens open at their top. */
    public void saveScrollState(String key, String otherKey) {
        prefs.edit().remove(key).remove(otherKey).apply();
    }

    public void setFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
