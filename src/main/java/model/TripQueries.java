package model;

import android.database.Cursor;

/** Reads of the trip and its guide. */
public final class TripQueries {
    private TripQueries() {
    }

    /** The key of the selected guide's maps and routes (its sku), or "" when none is selected. */
    public static String mapKey(data.AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZSKU FROM ZGUIDE WHERE ZISSELECTED=1 LIMIT 1", null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        }
    }
}
