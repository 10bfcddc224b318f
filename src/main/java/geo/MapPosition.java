package geo;

/** Where a map looks: its centre and zoom level. */
public class MapPosition {
    public final GeoPoint center;
    public final float zoomLevel;

    public MapPosition(GeoPoint center, float zoomLevel) {
        this.center = center;
        this.zoomLevel = zoomLevel;
    }
}
