package utils;

import android.content.Context;
import android.content.SharedPreferences;

import gf.LocaleUtils;

/**
 * The app's preference store (gf.LocaleUtils reads it), with writing.
 */
public final class LocaleHelper {
    private final Context context;
    private final SharedPreferences preferences;

    private LocaleHelper(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static LocaleHelper getInstance(Context context) {
        return new LocaleHelper(context);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return LocaleUtils.getInstance(context).getBoolean(key, defaultValue);
    }

    /** The signed-in traveller kept in the preferences. */
    public trips.Repository getRepository(Context context) {
        return new trips.Repository(util.LocaleHelper.getTraveler(context));
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
