package database;

import android.database.Cursor;

import annotations.AnnotationData;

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
