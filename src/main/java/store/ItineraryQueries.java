package store;

import android.database.Cursor;

/** The stops of a trip item's itinerary, in visit order. */
public final class ItineraryQueries {
    private ItineraryQueries() {
    }

    /**
     * The visits of the trip item (itemId) of the travel, each with its place: _id, ZA_ZNAME,
     * ZA_ZLATITUDE, ZA_ZLONGITUDE, ZSYMBOL, ZA_MAINCOLOR, ZSUBJECT_ZIDMTRIP and
     * ZPERIODTYPE_ZISACCOMMODATION; with hidden, the hidden places too; with byDay, ordered by day
     * first; with withPicture, ZA_ZPICTURE too.
     */
    public static Cursor query(int travelId, int itemId, boolean hidden, boolean byDay, boolean withPicture, data.AppSettings db) {
        String sql = "SELECT ZPOI.ZIDMTRIP AS _id, ZPOI.ZNAME AS ZA_ZNAME, ZPOI.ZLATITUDE AS ZA_ZLATITUDE,"
                + " ZPOI.ZLONGITUDE AS ZA_ZLONGITUDE, ZSUBJECT.ZSYMBOL AS ZSYMBOL, ZSUBJECT.ZMAINCOLOR AS ZA_MAINCOLOR,"
                + " ZSUBJECT.ZIDMTRIP AS ZSUBJECT_ZIDMTRIP, ZVISIT.ZDAYNUMBER AS ZDAYNUMBER,"
                + " (ZVISIT.ZPERIODTYPE = 1) AS ZPERIODTYPE_ZISACCOMMODATION"
                + (withPicture ? ", ZPOI.ZPICTURE AS ZA_ZPICTURE" : "")
                + " FROM ZVISIT JOIN ZPOI ON ZPOI.ZIDMTRIP = ZVISIT.ZPOI LEFT JOIN ZSUBJECT ON ZSUBJECT.ZIDMTRIP = ZPOI.ZSUBJECT"
                + " WHERE ZVISIT.ZTRIP = ?" + (hidden ? "" : " AND IFNULL(ZPOI.ZHIDDEN, 0) = 0")
                + " ORDER BY " + (byDay ? "ZVISIT.ZDAYNUMBER, " : "") + "ZVISIT.ZORDERINPERIOD";
        return db.rawQuery(sql, new String[]{String.valueOf(itemId)});
    }
}
