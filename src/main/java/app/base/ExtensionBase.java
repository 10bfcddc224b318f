package app.base;

import app.settings.DownloadSettings;

/**
 * Adds no members. Everything comes from DownloadSettings.
 */
public abstract class ExtensionBase extends DownloadSettings {
}
