package mapdata;

import tiles.TileDef;

/** A region of the map with the zoom level it is seen at. */
public class GeoRegion extends TileDef {
    public final float zoomLevel;

    public GeoRegion(double minLat, double minLon, double maxLat, double maxLon, float zoomLevel) {
        super(minLat, minLon, maxLat, maxLon);
        this.zoomLevel = zoomLevel;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    public geo.GeoPoint getCenter() {
        return new geo.GeoPoint((minLat + maxLat) / 2d, (minLon + maxLon) / 2d);
    }

    /** The region's rectangle, as the map's camera takes it. */
    public region.GeoRegion getBounds() {
        return new region.GeoRegion(minLat, maxLat, minLon, maxLon);
    }

    public region.GeoRegion toBounds() {
        return getBounds();
    }

    /** The map region of the guide with this name (as "cdg_airport"). */
    public static android.database.Cursor queryByName(String name, data.AppSettings db) {
        return db.rawQuery("select ZMINLAT, ZMINLON, ZMAXLAT, ZMAXLON, ZZOOMLEVEL from ZMAPREGION where ZNAME=? limit 1", new String[] {name});
    }

    /** The region at the cursor (the columns of queryByName). */
    public static GeoRegion fromCursor(android.database.Cursor cursor) {
        return new GeoRegion(cursor.getDouble(0), cursor.getDouble(1), cursor.getDouble(2), cursor.getDouble(3), cursor.getFloat(4));
    }
}
