package com.bumptech.glide;

import android.database.Cursor;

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

    /** A column as a long (dates are epoch seconds), 0 when missing or null. */
    public static long w(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    /** A text column's value, empty when missing or null. */
    public static String t(String column, Cursor cursor, android.content.Context context) {
        String value = C(column, cursor);
        return value == null ? "" : value;
    }
}
