package model;

import android.database.Cursor;

import com.bumptech.glide.d_2;

import data.AppSettings;
import data.QueryBuilder;

/**
 * A place of a list or route with what its row shows: position, rating, picture, category, the
 * visit's order and period, and for grouped lists its section (a header row has isHeader set).
 */
public class RouteRow extends routes.RouteRow {
    public boolean isHeader;
    public int rowId;
    public int sectionId;
    public String sectionName;
    public int sourcePosition;
    public double latitude;
    public double longitude;
    public int idMtrip;
    public float rating;
    public String picture;
    public String categoryName;
    public int orderInPeriod;
    public int index;
    public int subjectId;
    public int periodType;
    public int mainColor;
    public String symbol;
    public int tripNumber;
    public String cityAreaName;
    public int creatorId;
    public String creatorType;
    public boolean isLocal;

    public RouteRow() {
    }

    public RouteRow(int id) {
        super(id);
        this.rowId = id;
    }

    /** Whether the place has a position (0, 0 counts as none). */
    public boolean hasLocation() {
        return latitude != 0.0d || longitude != 0.0d;
    }

    /** The place at the cursor, by its id and name. */
    public static RouteRow fromCursor(boolean useMetric, boolean withDistance, boolean withSection, Cursor cursor, QueryBuilder db) {
        RouteRow row = new RouteRow(d_2.v("_id", cursor));
        row.name = d_2.C("ZA_ZNAME", cursor);
        row.latitude = d_2.r("ZA_ZLATITUDE", cursor);
        row.longitude = d_2.r("ZA_ZLONGITUDE", cursor);
        return row;
    }

    @Override
    public Object[] toRow() {
        Object[] row = super.toRow();
        row[0] = rowId;
        return row;
    }

    /** The local id of the user's own place with this id, or null when there is none. */
    public static String findLocalId(int userPoiId, AppSettings db) {
        if (userPoiId < 0) {
            return null;
        }
        try (Cursor cursor = db.rawQuery("select ZIDLOCAL from ZPOI where ZIDMTRIP=? limit 1", new String[] {String.valueOf(userPoiId)})) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
