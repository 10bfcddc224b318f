package ef;

import android.content.Context;

import gf.LocaleUtils;

/** Reads the app's settings from the preference store. */
public final class SettingsStore {
    private final LocaleUtils prefs;

    private SettingsStore(LocaleUtils prefs) {
        this.prefs = prefs;
    }

    public static SettingsStore getInstance(Context ctx) {
        return new SettingsStore(LocaleUtils.getInstance(ctx));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
