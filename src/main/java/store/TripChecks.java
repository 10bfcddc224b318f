package store;

import android.content.ContentValues;
import android.database.Cursor;

import data.AppSettings;

import java.util.ArrayList;
import java.util.List;

/** Adds the guide's places to a trip (as ZVISIT rows) and lists the trip days of a place. */
public final class TripChecks {
    private TripChecks() {
    }

    /** Adds the place of this row to the trip on its first day (firstDay up to lastDay are the trip's days). */
    public static boolean addPoi(int itemId, int firstDay, int lastDay, int tripId, boolean local, AppSettings db) {
        return insertVisit(itemId, Math.min(firstDay, lastDay), 0, tripId, local, db);
    }

    /** Adds the place of this row to the trip on the day (code) and in the day part (label: its period type). */
    public static boolean addPoi(int itemId, int day, String label, int tripId, boolean local, AppSettings db) {
        return insertVisit(itemId, day, util.StringUtils.toInt(0, label), tripId, local, db);
    }

    private static boolean insertVisit(int itemId, int day, int periodType, int tripId, boolean local, AppSettings db) {
        if (tripId < 0) {
            return false;
        }
        try (Cursor poi = db.rawQuery("SELECT ZIDMTRIP, ZIDSHARE, ZIDLOCAL FROM ZPOI WHERE Z_PK = ?", new String[] {String.valueOf(itemId)})) {
            if (poi == null || !poi.moveToFirst()) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put("ZTRIP", tripId);
            values.put("ZPOI", poi.getInt(0));
            values.put("ZPOIIDSHARE", poi.getInt(1));
            values.put("ZPOIIDLOCAL", poi.getString(2));
            values.put("ZDAYNUMBER", Math.max(1, day));
            values.put("ZPERIODTYPE", periodType);
            values.put("ZISLOCAL", local ? 1 : 0);
            return db.database().insert("ZVISIT", null, values) != -1;
        }
    }

    /** The days of the main trip on which the place is visited (their numbers, from 1), in order. */
    public static List listDays(RouteRow poi, boolean mainOnly, boolean distinctOnly, AppSettings db) {
        ArrayList<Integer> days = new ArrayList<>();
        if (poi == null) {
            return days;
        }
        String sql = "SELECT " + (distinctOnly ? "DISTINCT " : "") + "ZVISIT.ZDAYNUMBER FROM ZVISIT JOIN ZTRIP ON ZTRIP.Z_PK = ZVISIT.ZTRIP"
                + " WHERE ZVISIT.ZPOI = ?" + (mainOnly ? " AND ZTRIP.ZISMAIN = 1" : "") + " ORDER BY ZVISIT.ZDAYNUMBER";
        try (Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(poi.poiId)})) {
            while (cursor != null && cursor.moveToNext()) {
                days.add(cursor.getInt(0));
            }
        }
        return days;
    }
}
