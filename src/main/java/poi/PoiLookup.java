package poi;

import android.database.Cursor;

import settings.AppSettings;

/** Looks up places of the database. */
public final class PoiLookup {
    private PoiLookup() {
    }

    /** The server id of a place (a stay) by its id, 0 when it has none. */
    public static int findTripId(int poiId, AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT ZIDSHARE FROM ZPOI WHERE ZIDMTRIP = ? LIMIT 1", new String[]{String.valueOf(poiId)})) {
            return c != null && c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : 0;
        }
    }
}
