package settings;

import storage.AppSettings;

/**
 * What the app asks with a fresh presigned URL of an attachment: how long a protected document's
 * URL stays valid, and the CDN content of a guide.
 */
public final class DownloadSettings {
    /** The preference that holds the validity in seconds; an hour where none is kept. */
    public static final String KEY_DURATION = "protected_url_duration";
    static final int DEFAULT_DURATION = 3600;

    private DownloadSettings() {
    }

    /** The validity, in seconds, asked for a fresh presigned URL of a protected document. */
    public static int getDuration(AppSettings db) {
        return prefs.LocaleUtils.getPrefs(db.context).getInt(KEY_DURATION, DEFAULT_DURATION);
    }

    /** The CDN content id kept for the guide, -1 where none is kept. */
    public static int getContentId(int guideId) {
        settings.AppSettings db = settings.AppSettings.getInstance();
        return db == null ? -1 : prefs.LocaleUtils.getPrefs(db.context).getInt(KEY_CONTENT_ID + guideId, -1);
    }

    /** The preference (followed by the guide's id) that holds a guide's CDN content id. */
    public static final String KEY_CONTENT_ID = "cdn_content_id_";
}
