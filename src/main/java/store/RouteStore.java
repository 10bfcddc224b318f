package store;

import android.database.Cursor;

import data.AppSettings;

import java.util.ArrayList;

/** The check-ins of the guide's places (ZCHECKIN rows). */
public final class RouteStore {
    private RouteStore() {
    }

    /** The check-in texts of the place (its guide id) in its route, newest first. */
    public static ArrayList listCheckIns(int poiId, int routeId, AppSettings db) {
        ArrayList<String> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT ZTEXT FROM ZCHECKIN WHERE ZPOI = ? AND ZSUBJECT = ? ORDER BY ZDATE DESC",
                new String[] {String.valueOf(poiId), String.valueOf(routeId)})) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }
}
