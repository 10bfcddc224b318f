package mapdef;

/** The region that a map covers, with the zoom level it opens at. */
public class GeoRegion extends mapdata.GeoRegion {

    public GeoRegion(double minLat, double minLon, double maxLat, double maxLon, float zoomLevel) {
        super(minLat, minLon, maxLat, maxLon, zoomLevel);
    }
}
