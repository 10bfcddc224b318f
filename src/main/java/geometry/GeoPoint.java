package geometry;

/** A point of an overlay, in degrees. */
public class GeoPoint extends geo.GeoPoint {

    public GeoPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
