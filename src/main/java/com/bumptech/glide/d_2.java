package com.bumptech.glide;

import android.database.Cursor;
import android.database.MatrixCursor;

/** Reads a cursor's columns by name; a missing column or a null value reads as 0 or null. */
public final class d_2 {

    private d_2() {
    }

    public static int v(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    public static double r(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getDouble(index);
    }

    public static String C(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /** The place's picture. */
    public static String B(Cursor cursor) {
        return C("ZA_ZPICTURE", cursor);
    }

    /** The place's shared id. */
    public static String l(Cursor cursor) {
        return C("ZA_ZIDSHARE", cursor);
    }

    /** The columns of a list of places that the app builds itself (routes.RouteRow.toRow). */
    public static final String[] POI_COLUMNS = {"_id", "ZA_ZNAME", "ZA_ZDAYNUMBER", "ZA_SCHEDULEDDATE"};

    /** A new, empty list of places. */
    public static MatrixCursor m() {
        return new MatrixCursor(POI_COLUMNS);
    }

    public static long w(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }
}
