package app.model;

import android.database.Cursor;

/** The guides that the user bookmarked (ZGUIDE.ZISBOOKMARKED). */
public final class GuideBookmarks {
    private GuideBookmarks() {
    }

    public static boolean isBookmarked(int guideId, data.AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT ZISBOOKMARKED FROM ZGUIDE WHERE ZIDMTRIP = ?", new String[]{String.valueOf(guideId)})) {
            return c != null && c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    /** Sets the guide's bookmark (1) or clears it (0). */
    public static void setBookmarked(int guideId, int bookmarked, data.AppSettings db) {
        db.execSql("UPDATE ZGUIDE SET ZISBOOKMARKED = ? WHERE ZIDMTRIP = ?", new Object[]{bookmarked, guideId});
    }
}
