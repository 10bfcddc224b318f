package app.location;

import android.location.Location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleScreen;

import app.maps.LocationLayer;

/** Brings a location fix to the map's location layer. */
public final class LocationRequester {

    private LocationRequester() {
    }

    /**
     * Shows the fix on the layer while its screen is started; no fix, or a screen that has stopped,
     * leaves the layer as it was. animate is not used by the layer.
     */
    public static void handleLocation(Location location, boolean tracking, boolean animate,
                                      boolean fromCache, LocationLayer layer, LifecycleScreen owner) {
        if (location == null || !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        layer.show(location, tracking, fromCache);
    }
}
