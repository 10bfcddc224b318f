package app.settings;

import app.settings.model.SettingsEntry;

public abstract class DownloadSettings {
    private static final SettingsEntry CURRENT = new SettingsEntry();

    /** The settings entry that the running app shares. */
    public static SettingsEntry current() {
        return CURRENT;
    }
}
