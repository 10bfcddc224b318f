package geo;

/**
 * Where a map looks: its centre and its whole zoom level.
 */
public final class MapPosition {
    public final GeoPoint center;
    public final byte zoomLevel;

    public MapPosition(GeoPoint center, byte zoomLevel) {
        this.center = center;
        this.zoomLevel = zoomLevel;
    }
}
