package store;

import android.content.ContentValues;
import android.database.Cursor;

import data.AppSettings;

import java.time.OffsetDateTime;

/**
 * The main trip (ZTRIP with ZISMAIN = 1) as the guide's screens read it: its row, its first and
 * last day, and the period that the user picked. {@code cached} keeps the last main trip read;
 * writers that change the trip's visits clear it.
 */
public class MapPoint {
    public int id = -1;
    public int dayStart = 1;
    public int dayEnd = 1;
    /** The values read no longer match the database; read the trip again before writing. */
    public boolean stale;
    public OffsetDateTime selectedStart;
    public OffsetDateTime selectedEnd;

    public static MapPoint cached;

    /** Whether the place of this row is visited in the main trip. */
    public static Boolean contains(int itemId, AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM ZVISIT JOIN ZTRIP ON ZTRIP.Z_PK = ZVISIT.ZTRIP JOIN ZPOI ON ZPOI.ZIDMTRIP = ZVISIT.ZPOI"
                + " WHERE ZTRIP.ZISMAIN = 1 AND ZPOI.Z_PK = ? LIMIT 1", new String[] {String.valueOf(itemId)})) {
            return cursor != null && cursor.moveToFirst();
        }
    }

    /** The main trip: the cached one when useCache and there is one, else read anew (and cached). */
    public static MapPoint getMain(boolean useCache, AppSettings db) {
        if (useCache && cached != null && !cached.stale) {
            return cached;
        }
        MapPoint trip = new MapPoint();
        try (Cursor cursor = db.rawQuery("SELECT Z_PK, ZDURATION FROM ZTRIP WHERE ZISMAIN = 1 LIMIT 1", null)) {
            if (cursor != null && cursor.moveToFirst()) {
                trip.id = cursor.getInt(0);
                trip.dayEnd = Math.max(1, cursor.getInt(1));
            }
        }
        cached = trip;
        return trip;
    }

    /** The row (Z_PK) of the main trip, -1 when there is none. */
    public static int getMainId(AppSettings db) {
        return getMain(true, db).id;
    }

    /**
     * Writes the trip's picked period (its length in days as ZDURATION) and, with touch, its update
     * time; answers the trip, now in step with the database.
     */
    public static MapPoint save(MapPoint trip, boolean touch, boolean keepDays, AppSettings db) {
        ContentValues values = new ContentValues();
        if (trip.selectedStart != null && trip.selectedEnd != null) {
            int days = (int) dates.DateFormats.daysBetween(trip.selectedStart, trip.selectedEnd) + 1;
            values.put("ZDURATION", days);
            if (!keepDays) {
                trip.dayEnd = days;
            }
        }
        if (touch) {
            values.put("ZUPDATEDAT", System.currentTimeMillis() / 1000L);
        }
        if (trip.id >= 0 && values.size() > 0) {
            db.database().update("ZTRIP", values, "Z_PK = ?", new String[] {String.valueOf(trip.id)});
        }
        trip.stale = false;
        return trip;
    }

    /** No trip is the main one any more. */
    public static void clearMainFlag(AppSettings db) {
        db.execSql("UPDATE ZTRIP SET ZISMAIN = 0", new Object[0]);
    }
}
