package database;

import android.content.Context;

import prefs.LocaleUtils;

/** The preference store with writing, as the workers use it. */
public final class DatabaseOperations extends LocaleUtils {
    private DatabaseOperations(Context ctx) {
        super(ctx);
    }

    public static DatabaseOperations getInstance(Context ctx) {
        return new DatabaseOperations(ctx);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
