package app.model;

import android.database.Cursor;

import app.db.AppSettings;

/** Questions about the main trip (ZVOYAGE.ZMAINTRIP = 1). */
public final class TripQueries {
    private TripQueries() {
    }

    /** The file name of the main trip's header picture, null when it has none. */
    public static String getHeaderPicture(AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT ZHEADERPICTURE FROM ZVOYAGE WHERE ZMAINTRIP = 1 LIMIT 1", null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Whether the main trip is restricted (its travellers see only what the agency shares). */
    public static boolean isRestricted(AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT ZRESTRICTED FROM ZVOYAGE WHERE ZMAINTRIP = 1 LIMIT 1", null)) {
            return c != null && c.moveToFirst() && c.getInt(0) == 1;
        }
    }
}
