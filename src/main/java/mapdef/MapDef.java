package mapdef;

import tiles.TileDef;

/** The region of a guide's map; places outside it are left off its lines. */
public class MapDef extends TileDef {
    /** The zoom level that shows the region. */
    public float zoom;

    public MapDef(double minLat, double minLon, double maxLat, double maxLon) {
        super(minLat, minLon, maxLat, maxLon);
    }

    /** The middle of the region. */
    public geo.GeoPoint center() {
        return new geo.GeoPoint((minLat + maxLat) / 2, (minLon + maxLon) / 2);
    }

    /** The smallest region that holds the points (geo.GeoPoint), or null when there are none. */
    public static MapDef fromPoints(java.util.List points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        double minLat = 90, minLon = 180, maxLat = -90, maxLon = -180;
        for (Object item : points) {
            geo.GeoPoint point = (geo.GeoPoint) item;
            minLat = Math.min(minLat, point.latitude);
            maxLat = Math.max(maxLat, point.latitude);
            minLon = Math.min(minLon, point.longitude);
            maxLon = Math.max(maxLon, point.longitude);
        }
        return new MapDef(minLat, minLon, maxLat, maxLon);
    }

    /**
     * Stores the whole world as the map region when the guide has none (with onlyWhenMissing, only
     * then; otherwise it is added anyway).
     */
    public static void initDefault(boolean onlyWhenMissing, data.AppSettings db) {
        if (onlyWhenMissing && mapdefstore.MapDefQueries.current(db) != null) {
            return;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("ZNAME", "default");
        values.put("ZMINLAT", -85.0);
        values.put("ZMINLON", -180.0);
        values.put("ZMAXLAT", 85.0);
        values.put("ZMAXLON", 180.0);
        values.put("ZZOOMLEVEL", 2.0f);
        db.insert("ZMAPREGION", values);
    }
}
