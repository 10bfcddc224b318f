package app.data;

import android.database.Cursor;

import app.storage.AppSettings;

/** Reads the server's settings that the app keeps by name. */
public final class SettingQueries {
    private SettingQueries() {
    }

    /** The value of the named setting, null when it is not set. */
    public static String find(String name, AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT ZVALUE FROM ZSETTING WHERE ZNAME = ? LIMIT 1", new String[]{name})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
