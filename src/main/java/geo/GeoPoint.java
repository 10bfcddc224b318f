package geo;

import com.skobbler.ngx.SKCoordinate;

/** A point given by latitude and longitude. */
public class GeoPoint extends SKCoordinate {
    public GeoPoint(double latitude, double longitude) {
        super(longitude, latitude);
    }

    public double getLatitude() {
        return b;
    }

    public double getLongitude() {
        return a;
    }
}
