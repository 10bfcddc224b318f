package listing;

import android.database.Cursor;
import android.location.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import data.AppSettings;

/** A place of the guide as a row of the list screen, and the queries of the list's modes. */
public final class PoiRow {
    public int pk;
    public int id;
    public String name;
    public double latitude;
    public double longitude;
    public boolean favorite;
    public float distance = -1;

    static final String COLUMNS = "SELECT Z_PK, ZIDMTRIP, ZNAME, ZLATITUDE, ZLONGITUDE, ZFAVORITE FROM ZPOI WHERE ZISACTIVE=1";

    static List<PoiRow> read(Cursor cursor) {
        List<PoiRow> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                PoiRow row = new PoiRow();
                row.pk = cursor.getInt(0);
                row.id = cursor.getInt(1);
                row.name = cursor.getString(2);
                row.latitude = cursor.getDouble(3);
                row.longitude = cursor.getDouble(4);
                row.favorite = cursor.getInt(5) == 1;
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** The active places of a subject, by name. */
    public static List<PoiRow> ofSubject(int subjectId, AppSettings db) {
        return read(db.rawQuery(COLUMNS + " AND ZSUBJECT=? ORDER BY ZNAME", new String[]{String.valueOf(subjectId)}));
    }

    /**
     * The active places within distance metres of the point (any distance when it is not
     * positive), in the city when one is given, less the place that the list is near; nearest
     * first when sorted.
     */
    public static List<PoiRow> near(double latitude, double longitude, int distance, int cityId, int exceptPoiId,
                                    boolean sortByDistance, AppSettings db) {
        String sql = COLUMNS + " AND ZIDMTRIP<>?" + (cityId > 0 ? " AND ZCITY=?" : "") + " ORDER BY ZNAME";
        String[] args = cityId > 0
                ? new String[]{String.valueOf(exceptPoiId), String.valueOf(cityId)}
                : new String[]{String.valueOf(exceptPoiId)};
        List<PoiRow> near = new ArrayList<>();
        float[] result = new float[1];
        for (PoiRow row : read(db.rawQuery(sql, args))) {
            Location.distanceBetween(latitude, longitude, row.latitude, row.longitude, result);
            row.distance = result[0];
            if (distance <= 0 || row.distance <= distance) {
                near.add(row);
            }
        }
        if (sortByDistance) {
            near.sort(Comparator.comparingDouble(r -> r.distance));
        }
        return near;
    }

    /** Turns the place's favourite mark on or off; returns the new mark. */
    public static boolean toggleFavorite(int pk, AppSettings db) {
        db.execSql("UPDATE ZPOI SET ZFAVORITE = CASE WHEN ZFAVORITE=1 THEN 0 ELSE 1 END WHERE Z_PK=?", new Object[]{pk});
        try (Cursor cursor = db.rawQuery("SELECT ZFAVORITE FROM ZPOI WHERE Z_PK=?", new String[]{String.valueOf(pk)})) {
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        }
    }
}
