package ef;

import android.location.Location;

/** Checks and measures of locations. */
public final class LocationUtils {
    private LocationUtils() {
    }

    /** A location that is given and lies on the globe, not at 0,0. */
    public static boolean isValidLocation(Location location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        return Math.abs(lat) <= 90 && Math.abs(lon) <= 180 && !(lat == 0 && lon == 0);
    }

    /** The distance in metres between two points (haversine, mean Earth radius). */
    public static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371009.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
