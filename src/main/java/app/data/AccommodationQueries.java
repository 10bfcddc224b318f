package app.data;

import android.database.Cursor;

import app.storage.AppSettings;

/** Reads the stays (accommodations) of the local database. */
public final class AccommodationQueries {
    private AccommodationQueries() {
    }

    /** The server's id of the local stay, 0 when it has none. */
    public static int getServerId(int accommodationId, AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT ZIDMTRIP FROM ZACCOMMODATION WHERE Z_PK = ?",
                new String[]{String.valueOf(accommodationId)})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
