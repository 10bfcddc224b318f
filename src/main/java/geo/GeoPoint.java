package geo;

/** A point of the map, in degrees. */
public class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static GeoPoint fromLocation(android.location.Location location) {
        return new GeoPoint(location.getLatitude(), location.getLongitude());
    }
}
