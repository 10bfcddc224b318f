package app.model;

import android.database.Cursor;

import app.db.QueryBuilder;

/** The server's settings that the app keeps by name (ZSETTING). */
final class Settings {
    private Settings() {
    }

    /** The value of the named setting, null when it is not set. */
    static String find(String name, QueryBuilder db) {
        try (Cursor c = db.rawQuery("SELECT ZVALUE FROM ZSETTING WHERE ZNAME = ? LIMIT 1", new String[]{name})) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Whether the named setting is on ("1" or "true"). */
    static boolean isOn(String name, QueryBuilder db) {
        String value = find(name, db);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
