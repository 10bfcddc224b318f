package app.utils;

import android.location.Location;

import app.maps.CoordinateUtils;

/** Locations that can be used (present, with valid coordinates). */
public final class LocationUtils {
    private LocationUtils() {
    }

    public static boolean isValid(Location location) {
        return location != null && CoordinateUtils.isValid(location.getLatitude(), location.getLongitude());
    }
}
