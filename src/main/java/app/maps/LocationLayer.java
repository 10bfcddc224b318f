package app.maps;

import android.location.Location;

/** The map layer that shows the traveller's location. */
public final class LocationLayer {

    public Location location;
    public boolean tracking;
    public boolean fromCache;

    public void show(Location location, boolean tracking, boolean fromCache) {
        this.location = location;
        this.tracking = tracking;
        this.fromCache = fromCache;
    }
}
