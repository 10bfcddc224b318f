package app.model;

import android.database.Cursor;

import app.db.AppSettings;

/** Questions about the guide's subjects and the chat. */
public final class SubjectQueries {
    private SubjectQueries() {
    }

    /** Whether any subject has its visit alerts (geofences) on. */
    public static boolean hasActiveGeofence(AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM ZSUBJECT WHERE ZAGEOFENCEACTIVE = 1 LIMIT 1", null)) {
            return c != null && c.moveToFirst();
        }
    }

    /** Whether the agency's chat is on (the chat_enabled setting). */
    public static boolean isChatEnabled(AppSettings db) {
        return Settings.isOn("chat_enabled", db);
    }
}
