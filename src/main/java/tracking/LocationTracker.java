package tracking;

import android.location.Location;

/** The app's last known location, as the location updates give it. */
public final class LocationTracker {
    public static final LocationTracker instance = new LocationTracker();

    private volatile Location lastLocation;

    private LocationTracker() {
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public void onLocationChanged(Location location) {
        if (location != null) {
            lastLocation = location;
        }
    }
}
