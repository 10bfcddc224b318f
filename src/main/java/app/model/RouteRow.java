package app.model;

import android.database.Cursor;

import app.db.AppSettings;

/**
 * A place of the itinerary as its panel shows it: its name and kind (the subject's type), whether
 * it has a position, how often it is on the trip (its directions), its favourite count, and whether
 * it was visited (on a day of the main trip before today).
 */
public final class RouteRow {
    public String name;
    public String type;
    public double latitude;
    public double longitude;
    public boolean hasDirections;
    public int directionCount;
    public boolean favorite;
    public int favoriteCount;
    public boolean visited;

    public boolean hasLocation() {
        return latitude != 0 || longitude != 0;
    }

    /** The place of that id, null when there is none. */
    public static RouteRow findRow(int poiId, AppSettings db) {
        String sql = "SELECT ZPOI.ZNAME, ZSUBJECT.ZTYPE, ifnull(ZPOI.ZLATITUDE, 0), ifnull(ZPOI.ZLONGITUDE, 0), ifnull(ZPOI.ZFAVORITE, 0),"
                + " (SELECT count(*) FROM ZVISIT WHERE ZVISIT.ZPOI = ZPOI.ZIDMTRIP),"
                + " (SELECT count(*) FROM ZVISIT WHERE ZVISIT.ZPOI = ZPOI.ZIDMTRIP AND date((SELECT ZSTARTDATE FROM ZTI_TRIPROLE_RELATION"
                + " WHERE ZISMAIN = 1 LIMIT 1), 'unixepoch', (ZVISIT.ZDAYNUMBER - 1) || ' days') < date('now'))"
                + " FROM ZPOI LEFT JOIN ZSUBJECT ON ZSUBJECT.ZIDMTRIP = ZPOI.ZSUBJECT WHERE ZPOI.ZIDMTRIP = ? LIMIT 1";
        try (Cursor c = db.rawQuery(sql, new String[]{String.valueOf(poiId)})) {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            RouteRow row = new RouteRow();
            row.name = c.getString(0);
            row.type = c.getString(1);
            row.latitude = c.getDouble(2);
            row.longitude = c.getDouble(3);
            row.favoriteCount = c.getInt(4);
            row.favorite = row.favoriteCount > 0;
            row.directionCount = c.getInt(5);
            row.hasDirections = row.hasLocation();
            row.visited = c.getInt(6) > 0;
            return row;
        }
    }
}
