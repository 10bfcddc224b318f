package trips;

import android.database.Cursor;

import database.QueryBuilder;

import model.TripInfo;

/** Reads what a shared trip says of its sender: the travel agency that the app keeps. */
public final class TripInfoLoader {
    private TripInfoLoader() {
    }

    /** The agency's name and web site, null when no agency is stored. */
    public static TripInfo loadTripInfo(QueryBuilder db) {
        try (Cursor c = db.rawQuery("SELECT ZNAME, ZWEBSITE FROM ZAGENCY LIMIT 1", null)) {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            return new TripInfo(c.getString(0), c.getString(1));
        }
    }
}
