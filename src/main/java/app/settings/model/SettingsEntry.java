package app.settings.model;

/** One entry of the app's settings, to which config callbacks are registered. */
public final class SettingsEntry {
}
