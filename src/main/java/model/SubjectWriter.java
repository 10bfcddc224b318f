package model;

import android.content.ContentValues;

import data.AppSettings;

/** Writes of a place's user state. */
public final class SubjectWriter {
    private SubjectWriter() {
    }

    /** Marks the place (by row id) as a favourite or not. */
    public static void setFavorite(int poiId, AppSettings db, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("ZFAVORITE", favorite ? 1 : 0);
        db.update("ZPOI", "Z_PK=?", values, new String[] {String.valueOf(poiId)});
    }
}
