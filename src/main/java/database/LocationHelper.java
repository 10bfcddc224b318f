package database;

import android.database.Cursor;

import annotations.AnnotationData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mapdata.GeoRegion;

import settings.AppSettings;

public final class LocationHelper {

    private LocationHelper() {
    }

    /** The subject's places in the region, but those of the given ids ("4,9"). */
    public static Cursor queryAnnotations(int subjectId, String excludedIds, GeoRegion region, AppSettings settings) {
        List<String> args = locations.LocationHelper.tileArgs(region);
        args.add(String.valueOf(subjectId));
        List<String> ids = excludedIds.isEmpty() ? Collections.emptyList() : Arrays.asList(excludedIds.split(","));
        return settings.query(locations.LocationHelper.PLACES + " AND ZPOI.ZSUBJECT = ?"
                + locations.LocationHelper.notIn("ZPOI.Z_PK", ids, args), args.toArray(new String[0]));
    }

    /** Cells of a side of the span in which the clustered query keeps one place each. */
    public static final int CLUSTER_GRID = 8;

    /**
     * The subject's places in the span; clustered, one place for each of the CLUSTER_GRID x
     * CLUSTER_GRID cells of the span.
     */
    public static Cursor queryPoisInRegion(int subjectId, boolean clustered, double minLat, double minLon, double maxLat, double maxLon, AppSettings settings) {
        String sql = "SELECT ZPOI.Z_PK AS _id, ZSUBJECT.ZIDMTRIP AS ZSUBJECT_ZIDMTRIP, ZPOI.ZCATEGORY AS ZA_ZCATEGORY_ZIDMTRIP,"
                + " ZPOI.ZLATITUDE AS ZA_ZLATITUDE, ZPOI.ZLONGITUDE AS ZA_ZLONGITUDE, ZPOI.ZNAME AS ZA_ZNAME,"
                + " ZPOI.ZPICTURE AS ZA_ZPICTURE, ZPOI.ZIDSHARE AS ZA_ZIDSHARE, ZSUBJECT.ZMAINCOLOR AS ZA_MAINCOLOR,"
                + " ZSUBJECT.ZTYPE AS ZSUBJECT_ZTYPE, ZSUBJECT.ZSYMBOL AS ZSYMBOL"
                + " FROM ZPOI LEFT JOIN ZSUBJECT ON ZSUBJECT.ZIDMTRIP = ZPOI.ZSUBJECT"
                + " WHERE ZPOI.ZISACTIVE = 1 AND ZPOI.ZHIDDEN = 0 AND ZPOI.ZSUBJECT = ?"
                + " AND ZPOI.ZLATITUDE BETWEEN ? AND ? AND ZPOI.ZLONGITUDE BETWEEN ? AND ?";
        List<String> args = new ArrayList<>(Arrays.asList(String.valueOf(subjectId),
                String.valueOf(minLat), String.valueOf(maxLat), String.valueOf(minLon), String.valueOf(maxLon)));
        if (clustered) {
            sql += " GROUP BY CAST((ZPOI.ZLATITUDE - ?) / ? AS INTEGER), CAST((ZPOI.ZLONGITUDE - ?) / ? AS INTEGER)";
            args.addAll(Arrays.asList(String.valueOf(minLat), String.valueOf((maxLat - minLat) / CLUSTER_GRID),
                    String.valueOf(minLon), String.valueOf((maxLon - minLon) / CLUSTER_GRID)));
        }
        return settings.query(sql, args.toArray(new String[0]));
    }

    /** The place of the given id, or null when the database has none. */
    public static AnnotationData findAnnotationData(int id, GeoRegion region, boolean full) {
        AppSettings settings = AppSettings.getInstance();
        if (settings == null) {
            return null;
        }
        try (Cursor cursor = settings.query("SELECT ZPOI.Z_PK, ZPOI.ZNAME, ZPOI.ZLATITUDE, ZPOI.ZLONGITUDE, ZPOI.ZSUBJECT FROM ZPOI WHERE ZPOI.Z_PK = ?",
                new String[]{String.valueOf(id)})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            AnnotationData data = new AnnotationData();
            data.id = cursor.getInt(0);
            data.name = cursor.getString(1);
            data.latitude = cursor.getDouble(2);
            data.longitude = cursor.getDouble(3);
            data.subjectId = cursor.getInt(4);
            return data;
        }
    }
}
