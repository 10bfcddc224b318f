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
}
