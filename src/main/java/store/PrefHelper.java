package store;

import android.content.Context;
import android.database.Cursor;

import data.AppSettings;

/** Counts of the user's trips and journal, and the journal condition of the signed-in user. */
public final class PrefHelper {
    private PrefHelper() {
    }

    /** The SQL condition that keeps the journals of the signed-in user (" and zjournal.zuserid=<id>"), empty when signed out. */
    public static String journalCondition(Context context) {
        int userId = util.AccountPrefs.getUserId(context);
        return userId > 0 ? " and zjournal.zuserid=" + userId : "";
    }

    /** The user's trips: [0] all active trips, [1] those with at least one place. */
    public static int[] getTripCounts(AppSettings db) {
        int[] counts = new int[2];
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*), (SELECT COUNT(DISTINCT ZVISIT.ZTRIP) FROM ZVISIT JOIN ZTRIP T ON T.Z_PK = ZVISIT.ZTRIP"
                + " WHERE T.ZISACTIVE = 1) FROM ZTRIP WHERE ZISACTIVE = 1", null)) {
            if (cursor != null && cursor.moveToFirst()) {
                counts[0] = cursor.getInt(0);
                counts[1] = cursor.getInt(1);
            }
        }
        return counts;
    }

    /** The entries of the main journal that are not removed. */
    public static int countJournalEntries(AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM ZJOURNALENTRY JOIN ZJOURNAL ON ZJOURNAL.ZIDLOCAL = ZJOURNALENTRY.ZJOURNALIDLOCAL"
                + " WHERE ZJOURNAL.ZISMAIN = 1 AND ZJOURNALENTRY.ZREMOVED = 0" + journalCondition(db.context), null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
