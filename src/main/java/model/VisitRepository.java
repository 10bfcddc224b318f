package model;

import android.database.Cursor;

import storage.AppSettings;

/** The visits of the trip's days in ZVISIT, with their places. */
public final class VisitRepository {

    private VisitRepository() {
    }

    /** The visits planned on that day number (1 is the first day), in their planned order. */
    public static Cursor queryVisitsForDay(int dayNumber, AppSettings db) {
        return db.rawQuery("SELECT ZVISIT.Z_PK AS _id, ZPOI.ZLATITUDE AS ZA_ZLATITUDE, ZPOI.ZLONGITUDE AS ZA_ZLONGITUDE,"
                + " ZCATEGORY.ZNAME AS ZCATEGORY_ZNAME, ZPOI.ZDURATION AS ZA_ZDURATION, ZPOI.ZCITY AS ZA_ZCITY,"
                + " ZVISIT.ZPERIODTYPE AS ZVISIT_ZPERIODTYPE, ZVISIT.ZDAYNUMBER AS ZVISIT_ZDAYNUMBER,"
                + " ZVISIT.ZCREATORID AS ZVISIT_ZCREATORID, ZVISIT.ZCREATORTYPE AS ZVISIT_ZCREATORTYPE,"
                + " ZVISIT.ZISLOCAL AS ZVISIT_ZISLOCAL"
                + " FROM ZVISIT JOIN ZPOI ON ZPOI.Z_PK = ZVISIT.ZPOI"
                + " LEFT JOIN ZCATEGORY ON ZCATEGORY.ZIDMTRIP = ZPOI.ZCATEGORY"
                + " WHERE ZVISIT.ZDAYNUMBER = ? ORDER BY ZVISIT.ZPERIODTYPE, ZVISIT.ZORDERINPERIOD",
                new String[] {String.valueOf(dayNumber)});
    }

    /**
     * Writes a visit's day and period in the trip. A local visit stays local (not yet sent); when
     * keepOrder is false its order in the period is reset, so that it goes first.
     */
    public static void updateVisit(int visitId, int dayNumber, int periodType, boolean keepLocal, boolean keepOrder,
                                   int tripId, boolean markLocal, boolean notify, AppSettings db) {
        db.execSql("UPDATE ZVISIT SET ZDAYNUMBER = ?, ZPERIODTYPE = ?, ZTRIP = ?"
                        + (keepOrder ? "" : ", ZORDERINPERIOD = 0")
                        + (keepLocal || !markLocal ? "" : ", ZISLOCAL = 1")
                        + " WHERE Z_PK = ?",
                new Object[] {dayNumber, periodType, tripId, visitId});
    }

    /** Moves a visit to that day and period of the trip; markLocal flags it as changed here. */
    public static void moveVisit(int visitId, int dayNumber, int periodType, int tripId, boolean markLocal, AppSettings db) {
        db.execSql("UPDATE ZVISIT SET ZDAYNUMBER = ?, ZPERIODTYPE = ?, ZTRIP = ?" + (markLocal ? ", ZISLOCAL = 1" : "")
                + " WHERE Z_PK = ?", new Object[] {dayNumber, periodType, tripId, visitId});
    }
}
