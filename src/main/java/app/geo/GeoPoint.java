package app.geo;

import android.location.Location;

import app.maps.CoordinateUtils;

/** A point on the map; -500 marks a missing coordinate. */
public final class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean isValid() {
        return CoordinateUtils.isValid(latitude, longitude);
    }

    /** The point as a location, null when it is not valid. */
    public Location toLocation() {
        if (!isValid()) {
            return null;
        }
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
