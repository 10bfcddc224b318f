package model;

import android.database.Cursor;

import com.bumptech.glide.CursorValues;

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
    /** The place's details, as its edit screen and the itinerary rows show them. */
    public boolean hidden;
    public String imageFile;
    public String city;
    public String description;
    public String phone;
    public String website;
    public String reservation;
    public String roomType;
    public String details;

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
        RouteRow row = new RouteRow(CursorValues.getInt("_id", cursor));
        row.name = CursorValues.getString("ZA_ZNAME", cursor);
        row.latitude = CursorValues.getDouble("ZA_ZLATITUDE", cursor);
        row.longitude = CursorValues.getDouble("ZA_ZLONGITUDE", cursor);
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

    /** The place of that id with its details, or null. */
    public static RouteRow load(int poiId, data.QueryBuilder db) {
        try (Cursor cursor = db.query("SELECT ZPOI.ZIDMTRIP, ZPOI.ZNAME, ZPOI.ZLATITUDE, ZPOI.ZLONGITUDE, ZPOI.ZHIDDEN,"
                + " ZPICTURE.ZIMAGEFILENAME, ZPOI.ZCITYNAME, ZPOI.ZDESCRIPTION, ZPOI.ZPHONE, ZPOI.ZWEBSITE"
                + " FROM ZPOI LEFT JOIN ZPICTURE ON ZPICTURE.ZIDMTRIP = ZPOI.ZPICTURE WHERE ZPOI.ZIDMTRIP=?",
                new String[]{String.valueOf(poiId)})) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            RouteRow row = new RouteRow(cursor.getInt(0));
            row.idMtrip = row.rowId;
            row.name = cursor.getString(1);
            row.latitude = cursor.getDouble(2);
            row.longitude = cursor.getDouble(3);
            row.hidden = cursor.getInt(4) == 1;
            row.imageFile = cursor.getString(5);
            row.city = cursor.getString(6);
            row.description = cursor.getString(7);
            row.phone = cursor.getString(8);
            row.website = cursor.getString(9);
            return row;
        }
    }

    /** Marks the place (by its row, Z_PK) as a favourite or not. */
    public static void setFavorite(int poiPk, data.QueryBuilder db, boolean favorite) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("ZFAVORITE", favorite ? 1 : 0);
        db.update("ZPOI", "Z_PK=?", values, new String[]{String.valueOf(poiPk)});
    }

    /** The route of the trip item of that travel (its row), or null when it has none. */
    public static RouteRow findRoute(int itemId, int travelId, data.QueryBuilder db) {
        try (Cursor cursor = db.query("SELECT Z_PK FROM ZTRIP WHERE Z_PK=? AND ZGUIDE IS NOT NULL AND"
                + " (SELECT COUNT(*) FROM ZVISIT WHERE ZVISIT.ZTRIP = ZTRIP.Z_PK) > 1",
                new String[]{String.valueOf(itemId)})) {
            return cursor != null && cursor.moveToFirst() ? new RouteRow(cursor.getInt(0)) : null;
        }
    }
}
