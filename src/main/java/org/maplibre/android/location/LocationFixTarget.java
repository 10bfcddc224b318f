package org.maplibre.android.location;

import android.location.Location;

/** The map's location component as the location callbacks reach it: a new fix is shown on the map. */
public class LocationFixTarget {
    public final LocationComponent component;

    public LocationFixTarget(LocationComponent component) {
        this.component = component;
    }

    /** Shows the location (fromLastLocation: it is the last known one, not a new fix); null is no fix. */
    public void showFix(Location location, boolean fromLastLocation) {
        if (location != null) {
            component.forceLocationUpdate(location);
        }
    }
}
