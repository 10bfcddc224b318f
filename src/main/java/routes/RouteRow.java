package routes;

import android.database.Cursor;
import com.bumptech.glide.CursorValues;
import database.AppSettings;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;

/** The trip's route whose days are being planned. */
public class RouteRow {
    public int id;

    public RouteRow() {
    }

    public RouteRow(int id) {
        this.id = id;
    }

    public String name;

    public int dayNumber;

    /** The date of the visit, null when its day lies outside the trip's dates. */
    public OffsetDateTime scheduledDate;

    /** The select of the visited places (their visits joined to the places). */
    public static String forDatabase(AppSettings db) {
        return "select ZPOI.Z_PK as _id, ZPOI.ZNAME as ZA_ZNAME, ZVISIT.ZDAYNUMBER as ZA_ZDAYNUMBER, "
                + "ZVISIT.ZORDERINPERIOD as ZA_ZORDERINPERIOD from ZTI_VISIT_RELATION "
                + " join ZVISIT on ZVISIT.Z_PK=ZTI_VISIT_RELATION.ZVISITPK "
                + " join ZPOI on ZPOI.ZIDSHARE=ZVISIT.ZPOIIDSHARE and ZPOI.ZIDMTRIP=ZVISIT.ZPOI and ZPOI.ZIDLOCAL=ZVISIT.ZPOIIDLOCAL "
                + " where ZPOI.ZHIDDEN=0";
    }

    /**
     * Runs the select for one trip (model, the voyage id; all trips when null). A distance list comes
     * unordered, for its reader to order by distance; the others come by day and order in the day.
     */
    public static Cursor query(String model, String type, boolean isDistance, String select, AppSettings db) {
        String sql = model == null ? select : select + " and ZTI_VISIT_RELATION.ZVOYAGEID=?";
        if (!isDistance) {
            sql += " order by ZVISIT.ZDAYNUMBER, ZVISIT.ZORDERINPERIOD";
        }
        return db.rawQuery(sql, model == null ? null : new String[] {model});
    }

    /**
     * The row at the cursor. Its day (1 for the start) is dated within the trip's days: at the
     * start's time of day with useRawDate, else at the start of that day.
     */
    public static RouteRow fromCursor(long tripDays, OffsetDateTime start, OffsetDateTime end, boolean metric,
            Cursor cursor, boolean useRawDate, AppSettings db) {
        RouteRow row = new RouteRow();
        row.id = CursorValues.getInt("_id", cursor);
        row.name = CursorValues.getString("ZA_ZNAME", cursor);
        row.dayNumber = CursorValues.getInt("ZA_ZDAYNUMBER", cursor);
        if (row.dayNumber >= 1 && row.dayNumber - 1 <= tripDays) {
            OffsetDateTime day = start.plusDays(row.dayNumber - 1);
            row.scheduledDate = useRawDate ? day : day.truncatedTo(ChronoUnit.DAYS);
        }
        return row;
    }

    /** The row's values in the columns of CursorValues.newPoiCursor(). */
    public Object[] toRow() {
        return new Object[] {id, name, dayNumber, scheduledDate == null ? null : scheduledDate.toInstant().toEpochMilli()};
    }
}
