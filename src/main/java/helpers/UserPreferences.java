package helpers;

import android.content.Context;

import app.common.SettingsStore;

/** The user's settings (such as "UTA", the location tracking choice), as the settings store keeps them. */
public final class UserPreferences {
    private final SettingsStore store;

    private UserPreferences(Context context) {
        store = SettingsStore.getInstance(context);
    }

    public static UserPreferences getInstance(Context context) {
        return new UserPreferences(context);
    }

    public int getInt(int defaultValue, String key) {
        return store.getInt(defaultValue, key);
    }
}
