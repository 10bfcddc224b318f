package utils;

import android.location.Location;

/** Checks of the locations that the map screens get. */
public final class LocationUtils {
    private LocationUtils() {
    }

    /** A location is usable when there is one and its position is a real one (not 0,0 nor out of range). */
    public static boolean isValid(Location location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        return !(lat == 0 && lon == 0) && Math.abs(lat) <= 90 && Math.abs(lon) <= 180;
    }
}
