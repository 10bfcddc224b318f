package mapdefstore;

import android.database.Cursor;

import geo.GeoPoint;
import mapdef.MapDef;

/** The map definitions (regions) of the selected guide's maps. */
public final class MapDefQueries {
    private MapDefQueries() {
    }

    /** The current map region (the first one stored), or null. */
    public static MapDef current(data.QueryBuilder db) {
        return first(db.query("SELECT ZMINLAT, ZMINLON, ZMAXLAT, ZMAXLON, ZZOOMLEVEL FROM ZMAPREGION ORDER BY rowid LIMIT 1", null));
    }

    /** The smallest region that holds the point, or null. */
    public static MapDef forPoint(GeoPoint point, data.QueryBuilder db) {
        String lat = String.valueOf(point.latitude);
        String lon = String.valueOf(point.longitude);
        return first(db.query("SELECT ZMINLAT, ZMINLON, ZMAXLAT, ZMAXLON, ZZOOMLEVEL FROM ZMAPREGION"
                + " WHERE ZMINLAT <= ? AND ZMAXLAT >= ? AND ZMINLON <= ? AND ZMAXLON >= ?"
                + " ORDER BY (ZMAXLAT - ZMINLAT) * (ZMAXLON - ZMINLON) LIMIT 1", new String[]{lat, lat, lon, lon}));
    }

    private static MapDef first(Cursor cursor) {
        try (Cursor rows = cursor) {
            if (rows == null || !rows.moveToFirst()) {
                return null;
            }
            MapDef mapDef = new MapDef(rows.getDouble(0), rows.getDouble(1), rows.getDouble(2), rows.getDouble(3));
            mapDef.zoom = rows.getFloat(4);
            return mapDef;
        }
    }
}
