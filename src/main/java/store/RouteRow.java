package store;

import android.database.Cursor;

import com.skobbler.ngx.SKCoordinate;

import data.AppSettings;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A place of the guide as its detail screens show it: its position (the coordinate it extends),
 * its row (itemId, ZPOI.Z_PK), its guide id (poiId, ZIDMTRIP), the route (subject) it belongs to,
 * and the states that the screens change: in the trip, bookmarked, with check-ins.
 */
public class RouteRow extends SKCoordinate {
    public int itemId;
    public int poiId;
    public int routeId;
    /** How many rows the place has; 0 for a place that is not loaded. */
    public int itemCount;
    public String name;
    public boolean selected;
    public boolean bookmarked;
    public boolean hasEntries;

    public RouteRow(double longitude, double latitude) {
        super(longitude, latitude);
    }

    /** The subtitle of the place: the name of its subject (route), empty when it has none. */
    public String getSubtitle(AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZSUBJECT.ZTYPE FROM ZSUBJECT WHERE ZSUBJECT.ZIDMTRIP = ?",
                new String[] {String.valueOf(routeId)})) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    /** The description of the place in its text options (0: plain text; 1: keeps the line breaks). */
    public String getDescription(int textOptions, AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZDESCRIPTION.ZTEXT FROM ZDESCRIPTION WHERE ZDESCRIPTION.ZPOI = ?",
                new String[] {String.valueOf(poiId)})) {
            String text = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
            if (text == null) {
                return "";
            }
            return textOptions == 1 ? text : text.replace('\n', ' ').trim();
        }
    }

    /** The places related to the place of this guide id, with the columns that GuideTask kind 16 reads. */
    public static Cursor queryRelated(int poiId, AppSettings db) {
        return db.rawQuery("SELECT ZA.Z_PK AS _id, ZSUBJECT.ZSYMBOL AS ZSYMBOL, ZA.ZNAME AS ZA_ZNAME, ZSUBJECT.ZTYPE AS ZSUBJECT_ZTYPE,"
                + " ZA.ZIDSHARE AS ZA_ZIDSHARE, ZA.ZIDMTRIP AS ZA_ZIDMTRIP, ZA.ZPICTURE AS ZA_ZPICTURE FROM ZPOIRELATION"
                + " JOIN ZPOI ZA ON ZA.ZIDMTRIP = ZPOIRELATION.ZTOPOI LEFT JOIN ZSUBJECT ON ZSUBJECT.ZIDMTRIP = ZA.ZSUBJECT"
                + " WHERE ZPOIRELATION.ZFROMPOI = ? AND ZA.ZHIDDEN = 0", new String[] {String.valueOf(poiId)});
    }

    /** Moves the visits of the place (its row) to the trip day given; true when one moved. */
    public static boolean moveToDay(int itemId, int day, boolean keepOrder, AppSettings db) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("ZDAYNUMBER", day);
        if (!keepOrder) {
            values.put("ZORDERINPERIOD", 0);
        }
        return db.database().update("ZVISIT", values, "ZPOI = (SELECT ZIDMTRIP FROM ZPOI WHERE Z_PK = ?)",
                new String[] {String.valueOf(itemId)}) > 0;
    }

    /** The opening hours of the place of this guide id: the day (ZDAY) to its hours (ZHOURS), by day order. */
    public static HashMap getScheduleMap(int poiId, AppSettings db) {
        HashMap<String, String> map = new LinkedHashMap<>();
        try (Cursor cursor = db.rawQuery("SELECT ZDAY, ZHOURS FROM ZSCHEDULE WHERE ZPOI = ? ORDER BY ZDAY",
                new String[] {String.valueOf(poiId)})) {
            while (cursor != null && cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return map;
    }
}
