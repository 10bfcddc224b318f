package geo;

import android.location.Location;

/** The device's last location that the app received, for the screens that start before a new fix. */
public final class LocationProvider {
    public static final LocationProvider instance = new LocationProvider();

    /** The last fix, null before the first one. */
    public volatile Location lastLocation;

    private LocationProvider() {
    }
}
