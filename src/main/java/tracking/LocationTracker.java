package tracking;

import android.location.Location;

/** The last position that the app's location updates gave, for the work that stamps places with it. */
public final class LocationTracker {
    public static final LocationTracker INSTANCE = new LocationTracker();

    private volatile Location last;

    private LocationTracker() {
    }

    /** Keeps the position that an update gave. */
    public void update(Location location) {
        if (location != null) {
            last = location;
        }
    }

    /** The last known position, or null before any. */
    public Location lastKnown() {
        return last;
    }

    public static final LocationTracker instance = new LocationTracker();

    private volatile Location lastLocation;

    public Location getLastLocation() {
        return lastLocation;
    }

    public void onLocationChanged(Location location) {
        if (location != null) {
            lastLocation = location;
        }
    }
}
