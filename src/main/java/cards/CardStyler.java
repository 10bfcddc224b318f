package cards;

import android.database.Cursor;

import data.AppSettings;

/** The notice of a subject (route), shown on its places' check-in cards. */
public final class CardStyler {
    private CardStyler() {
    }

    public static String getNotice(int routeId, AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZNOTICE FROM ZSUBJECT WHERE ZIDMTRIP = ?", new String[] {String.valueOf(routeId)})) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
