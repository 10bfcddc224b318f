package model;

import java.time.OffsetDateTime;

import storage.AppSettings;

/** A place of the trip on the map; the trip itself when it is the main point, with its dates. */
public class MapPoint {
    public double latitude;
    public double longitude;
    /** The trip's row (ZTRIP.Z_PK). */
    public int id;
    public OffsetDateTime startDate;
    public OffsetDateTime endDate;
    /** The trip's name, share id (ZIDSHARE), number, state and owner, and its web page. */
    public String name;
    public int shareId;
    public int number;
    public int state;
    public int ownerId;
    public String url;
    /** Whether the trip's places were loaded, and whether it is in step with the server. */
    public boolean isLoaded;
    public boolean isSynced;
    /** The trip item shown (its route, item, guide and travel ids), and how its itinerary is shown. */
    public int routeId;
    public int itemId;
    public int guideId;
    public int travelId;
    public boolean completed;
    public boolean showNumbers;

    /** Whether the trip is out of step with the server, so that its screens must be opened anew. */
    public boolean needsRefresh() {
        return !isSynced;
    }

    /** The main trip as last read; cleared when its visits change, so that the next read is fresh. */
    public static MapPoint cached;

    /** Marks the trip as planned, so that its visits are not distributed again. */
    public static void markScheduled(int tripId, AppSettings db) {
        db.execSql("UPDATE ZTRIP SET ZISSCHEDULED = 1 WHERE Z_PK = ?", new Object[] {tripId});
    }

    /** The main trip of the selected guide (read anew when fresh, else the cached one); an empty trip when there is none. */
    public static MapPoint load(boolean fresh, data.QueryBuilder db) {
        if (!fresh && cached != null) {
            return cached;
        }
        MapPoint trip = new MapPoint();
        try (android.database.Cursor cursor = db.database().rawQuery("select Z_PK, ZIDSHARE, ZNAME from ZTRIP where ZISMAIN=1 and ZGUIDE=(select ZIDMTRIP from ZGUIDE where ZISSELECTED=1 limit 1) limit 1", null)) {
            if (cursor.moveToFirst()) {
                trip.id = cursor.getInt(0);
                trip.shareId = cursor.getInt(1);
                trip.name = cursor.getString(2);
            }
        }
        cached = trip;
        return trip;
    }

    public static boolean existsByPk(int pk, data.QueryBuilder db) {
        return count("select count(*) from ZTRIP where Z_PK=?", pk, db) > 0;
    }

    public static boolean existsByShareId(int shareId, data.QueryBuilder db) {
        return count("select count(*) from ZTRIP where ZIDSHARE=?", shareId, db) > 0;
    }

    /** The row id of the trip with this share id, or -1. */
    public static int findPk(int shareId, data.QueryBuilder db) {
        try (android.database.Cursor cursor = db.database().rawQuery("select Z_PK from ZTRIP where ZIDSHARE=? limit 1", new String[] {String.valueOf(shareId)})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    /** The trip with this share id as stored, or a new one with that share id. */
    public static MapPoint forShareId(int shareId, data.QueryBuilder db) {
        MapPoint trip = new MapPoint();
        trip.shareId = shareId;
        try (android.database.Cursor cursor = db.database().rawQuery("select Z_PK, ZNAME from ZTRIP where ZIDSHARE=? limit 1", new String[] {String.valueOf(shareId)})) {
            if (cursor.moveToFirst()) {
                trip.id = cursor.getInt(0);
                trip.name = cursor.getString(1);
            }
        }
        return trip;
    }

    /** Writes the trip for the selected guide: updates its row (by share id) or adds one; main marks it the main trip. */
    public static void save(MapPoint trip, boolean active, boolean main, data.QueryBuilder db) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("ZIDSHARE", trip.shareId);
        values.put("ZNAME", trip.name);
        values.put("ZISACTIVE", active ? 1 : 0);
        values.put("ZISMAIN", main ? 1 : 0);
        values.put("ZUPDATEDAT", System.currentTimeMillis() / 1000L);
        if (existsByShareId(trip.shareId, db)) {
            db.update("ZTRIP", "ZIDSHARE=" + trip.shareId, values, null);
        } else {
            db.database().execSQL("insert into ZTRIP (ZIDSHARE, ZNAME, ZISACTIVE, ZISMAIN, ZUPDATEDAT, ZGUIDE) values (?, ?, ?, ?, ?, (select ZIDMTRIP from ZGUIDE where ZISSELECTED=1 limit 1))",
                    new Object[] {trip.shareId, trip.name, active ? 1 : 0, main ? 1 : 0, System.currentTimeMillis() / 1000L});
        }
    }

    private static int count(String sql, int value, data.QueryBuilder db) {
        try (android.database.Cursor cursor = db.database().rawQuery(sql, new String[] {String.valueOf(value)})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
