package store;

import android.database.Cursor;

import data.AppSettings;

/** The category filters of the guide: a category shows unless its filter row turns it off. */
public final class FilterStore {
    private FilterStore() {
    }

    public static boolean isEnabled(String categoryId, AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZISACTIVE FROM ZARTICLECATEGORY WHERE ZIDMTRIP = ?", new String[] {categoryId})) {
            return cursor == null || !cursor.moveToFirst() || cursor.isNull(0) || cursor.getInt(0) > 0;
        }
    }
}
