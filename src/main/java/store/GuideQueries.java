package store;

import android.database.Cursor;

/** Reads of the guides. */
public final class GuideQueries {
    private GuideQueries() {
    }

    /** Whether the guide of that id is stored and downloaded (usable offline). */
    public static boolean isAvailable(int guideId, data.AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZDOWNLOADSTATUS FROM ZTI_DESTINATION WHERE ZGUIDEID=? LIMIT 1",
                new String[]{String.valueOf(guideId)})) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) == 2;
        }
    }
}
