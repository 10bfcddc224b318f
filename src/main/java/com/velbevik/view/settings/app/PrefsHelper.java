package com.velbevik.view.settings.app;

import app.common.SettingsStore;

/** Writes a setting of the settings screens into the app's preferences (opened by the screen). */
final class PrefsHelper {
    private PrefsHelper() {
    }

    static void putValue(String key, String value) {
        SettingsStore store = SettingsStore.current();
        if (store != null) {
            store.putString(key, value);
        }
    }
}
