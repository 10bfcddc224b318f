package app.model;

import java.time.OffsetDateTime;

import app.db.AppSettings;

/**
 * A trip as the map and itinerary screens use it: its city, guide and destination, its dates, and
 * the state of one of its places (excluded, enabled, read-only).
 */
public class MapPoint {
    public int cityId;
    public int guideId;
    public int destinationId;
    public OffsetDateTime startDate;
    public OffsetDateTime endDate;
    public boolean excluded;
    public boolean enabled = true;
    public boolean readOnly;

    /**
     * Makes the template trip of that share id the user's main trip: a copy of it (not a template)
     * with its visits, the other trips no longer main. Nothing when there is no such template.
     */
    public static void importTemplate(int templateShareId, AppSettings db) {
        db.database.beginTransaction();
        try {
            db.execSql("UPDATE ZTRIP SET ZISMAIN = 0 WHERE EXISTS (SELECT 1 FROM ZTRIP WHERE ZIDSHARE = ? AND ZISTEMPLATE = 1)",
                    new Object[]{templateShareId});
            db.execSql("INSERT INTO ZTRIP (ZIDSHARE, ZGUIDE, ZNAME, ZDURATION, ZISACTIVE, ZISTEMPLATE, ZISMAIN, ZUPDATEDAT, ZISSCHEDULED)"
                    + " SELECT ZIDSHARE, ZGUIDE, ZNAME, ZDURATION, 1, 0, 1, ?, 0 FROM ZTRIP WHERE ZIDSHARE = ? AND ZISTEMPLATE = 1 LIMIT 1",
                    new Object[]{System.currentTimeMillis(), templateShareId});
            db.execSql("INSERT INTO ZVISIT (ZTRIP, ZPOI, ZPOIIDSHARE, ZPOIIDLOCAL, ZPERIODTYPE, ZDAYNUMBER, ZORDERINPERIOD, ZCREATORID, ZCREATORTYPE, ZISLOCAL)"
                    + " SELECT (SELECT max(Z_PK) FROM ZTRIP WHERE ZISMAIN = 1), v.ZPOI, v.ZPOIIDSHARE, v.ZPOIIDLOCAL, v.ZPERIODTYPE, v.ZDAYNUMBER,"
                    + " v.ZORDERINPERIOD, v.ZCREATORID, v.ZCREATORTYPE, v.ZISLOCAL FROM ZVISIT v JOIN ZTRIP t ON v.ZTRIP = t.Z_PK"
                    + " WHERE t.ZIDSHARE = ? AND t.ZISTEMPLATE = 1", new Object[]{templateShareId});
            db.database.setTransactionSuccessful();
        } finally {
            db.database.endTransaction();
        }
    }
}
