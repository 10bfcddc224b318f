package model;

import android.content.ContentValues;
import android.database.Cursor;

/** Rules of the trip's places: which kinds are numbered, and attaching a place to a trip item. */
public final class PoiRules {
    /** Kinds of itinerary rows: a place, an accommodation, a transport, a note. */
    public static final int KIND_PLACE = 0;
    public static final int KIND_ACCOMMODATION = 1;

    private PoiRules() {
    }

    /** Places are numbered on the itinerary; accommodations, transports and notes are not. */
    public static boolean isNumbered(int kind) {
        return kind == KIND_PLACE;
    }

    /**
     * Adds the place to the trip item as its last visit; false when the place is unknown or already
     * on that item.
     */
    public static boolean attach(int poiId, int itemId, int guideId, int travelId, data.AppSettings db) {
        int poiShareId;
        try (Cursor cursor = db.rawQuery("SELECT ZIDSHARE FROM ZPOI WHERE ZIDMTRIP=?", new String[]{String.valueOf(poiId)})) {
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            poiShareId = cursor.getInt(0);
        }
        int order;
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*), SUM(ZPOI=?) FROM ZVISIT WHERE ZTRIP=?",
                new String[]{String.valueOf(poiId), String.valueOf(itemId)})) {
            cursor.moveToFirst();
            if (cursor.getInt(1) > 0) {
                return false;
            }
            order = cursor.getInt(0);
        }
        ContentValues values = new ContentValues();
        values.put("ZTRIP", itemId);
        values.put("ZPOI", poiId);
        values.put("ZPOIIDSHARE", poiShareId);
        values.put("ZORDERINPERIOD", order);
        values.put("ZISLOCAL", 1);
        return db.insert("ZVISIT", values) >= 0;
    }
}
