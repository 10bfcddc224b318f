package app.location;

import android.database.Cursor;

import java.util.List;

import app.db.AppSettings;
import app.geo.GeoRegion;

/** The guide's places on the map and the guides downloaded. */
public final class LocationHelper {
    private LocationHelper() {
    }

    /** Whether the guide's files were downloaded (a ZDATADOWNLOAD record of its sku). */
    public static boolean isDownloaded(int guideId, AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM ZDATADOWNLOAD d JOIN ZGUIDE g ON g.ZSKU = d.ZSKU WHERE g.ZIDMTRIP = ? LIMIT 1",
                new String[]{String.valueOf(guideId)})) {
            return c != null && c.moveToFirst();
        }
    }

    /**
     * The active, shown places of the subjects given (all when none) inside the region, less those
     * whose ids are excluded: _id, ZA_ZLATITUDE, ZA_ZLONGITUDE, ZSUBJECT_ZIDMTRIP and ZSYMBOL.
     */
    public static Cursor querySubjects(List<Integer> subjectIds, String[] excludedIds, GeoRegion region, AppSettings db) {
        StringBuilder sql = new StringBuilder("SELECT ZPOI.ZIDMTRIP AS _id, ZPOI.ZLATITUDE AS ZA_ZLATITUDE, ZPOI.ZLONGITUDE AS ZA_ZLONGITUDE,"
                + " ZSUBJECT.ZIDMTRIP AS ZSUBJECT_ZIDMTRIP, ZSUBJECT.ZSYMBOL AS ZSYMBOL FROM ZPOI JOIN ZSUBJECT ON ZSUBJECT.ZIDMTRIP = ZPOI.ZSUBJECT"
                + " WHERE ZPOI.ZISACTIVE = 1 AND ifnull(ZPOI.ZHIDDEN, 0) = 0"
                + " AND ZPOI.ZLATITUDE >= ? AND ZPOI.ZLATITUDE < ? AND ZPOI.ZLONGITUDE > ? AND ZPOI.ZLONGITUDE <= ?");
        java.util.ArrayList<String> args = new java.util.ArrayList<>();
        args.add(String.valueOf(region.latMin));
        args.add(String.valueOf(region.latMax));
        args.add(String.valueOf(region.lonMin));
        args.add(String.valueOf(region.lonMax));
        if (subjectIds != null && !subjectIds.isEmpty()) {
            sql.append(" AND ZSUBJECT.ZIDMTRIP IN (");
            for (int i = 0; i < subjectIds.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(String.valueOf(subjectIds.get(i)));
            }
            sql.append(")");
        }
        for (String id : excludedIds) {
            if (!id.trim().isEmpty()) {
                sql.append(" AND ZPOI.ZIDMTRIP != ?");
                args.add(id.trim());
            }
        }
        return db.rawQuery(sql.toString(), args.toArray(new String[0]));
    }
}
