package geo;

import com.skobbler.ngx.SKCoordinate;

/** A point of the map, in degrees. */
public class GeoPoint extends SKCoordinate {
    public final double latitude;
    public final double longitude;
    /** Set on a point read past the east or west edge of the world map. */
    public boolean wrapsEast;
    public boolean wrapsWest;

    public GeoPoint(double latitude, double longitude) {
        super(longitude, latitude);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static GeoPoint fromLocation(android.location.Location location) {
        return new GeoPoint(location.getLatitude(), location.getLongitude());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The point as Google Maps' coordinates. */
    public com.google.android.gms.maps.model.LatLng toLatLng() {
        return new com.google.android.gms.maps.model.LatLng(latitude, longitude);
    }
}
