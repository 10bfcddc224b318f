package trips;

import android.database.Cursor;

import settings.AppSettings;

/** The trip queries of the workers. */
public final class TripQueries {
    private TripQueries() {
    }

    /** The voyage's scheduled notifications, with the voyage's and the traveller's trip columns. */
    public static Cursor getScheduledNotifications(int voyageId, AppSettings db) {
        return db.rawQuery("SELECT n.ZNOTIFICATIONID AS znotificationid, n.ZTRIGGER AS ZSCHEDULENOTIFICATION_ZTRIGGER,"
                + " n.ZMESSAGE AS ZSCHEDULENOTIFICATION_ZMESSAGE, n.ZOBJECT AS ZSCHEDULENOTIFICATION_ZOBJECT,"
                + " n.ZOBJECTSTATUS AS ZSCHEDULENOTIFICATION_ZOBJECTSTATUS, n.ZNAME AS ZSCHEDULENOTIFICATION_ZNAME,"
                + " n.ZACTION AS ZSCHEDULENOTIFICATION_ZACTION, n.ZQUERYTYPE AS SCHEDULENOTIFICATION_QUERY_TYPE,"
                + " n.ZGUIDEID AS ZSCHEDULENOTIFICATION_ZGUIDEID, n.ZUNIT AS ZSCHEDULENOTIFICATION_ZUNIT,"
                + " n.ZSENDAT AS ZSCHEDULENOTIFICATION_ZSENDAT, n.ZOFFSET AS ZSCHEDULENOTIFICATION_ZOFFSET,"
                + " n.ZDATA AS ZSCHEDULENOTIFICATION_DATA, n.ZSTART_DATE AS ZSCHEDULENOTIFICATION_ZSTART_DATE,"
                + " n.ZENDDATE AS ZSCHEDULENOTIFICATION_ZENDDATE, v.ZIDMTRIP AS ZVOYAGE_ZIDMTRIP, v.ZNAME AS ZVOYAGE_ZNAME,"
                + " t.ZSTARTDATE AS ZTI_TRIPROLE_RELATION_ZSTARTDATE, t.ZENDDATE AS ZTI_TRIPROLE_RELATION_ZENDDATE"
                + " FROM ZSCHEDULENOTIFICATION n JOIN ZSCHEDULENOTIFICATIONRELATION r ON r.ZNOTIFICATIONID = n.ZNOTIFICATIONID"
                + " JOIN ZVOYAGE v ON v.ZIDMTRIP = r.ZVOYAGEID"
                + " LEFT JOIN ZTI_TRIPROLE_RELATION t ON t.ZVOYAGEID = v.ZIDMTRIP AND t.ZISMAIN = 1"
                + " WHERE r.ZVOYAGEID = ?", new String[]{String.valueOf(voyageId)});
    }
}
