package com.bumptech.glide;

import android.database.Cursor;

/** Reads a row's value by column name; a column that the row lacks, or a null, reads as 0 or null. */
public final class d_2 {
    private d_2() {
    }

    public static int v(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    public static String C(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }
}
