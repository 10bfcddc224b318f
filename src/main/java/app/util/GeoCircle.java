package app.util;

import com.google.android.gms.maps.model.LatLng;

import app.geo.GeoRegion;

/** A circle on the map: a centre and a radius in metres. */
public final class GeoCircle {
    private static final double METRES_PER_DEGREE = 111320.0;

    public final LatLng center;
    public final double radius;

    private GeoCircle(LatLng center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    public static GeoCircle around(LatLng center, double radius) {
        return new GeoCircle(center, radius);
    }

    /** The square around the circle. */
    public GeoRegion toBounds() {
        double dLat = radius / METRES_PER_DEGREE;
        double dLon = radius / (METRES_PER_DEGREE * Math.max(Math.cos(Math.toRadians(center.latitude)), 1e-6));
        return new GeoRegion(center.latitude - dLat, center.longitude - dLon, center.latitude + dLat, center.longitude + dLon);
    }
}
