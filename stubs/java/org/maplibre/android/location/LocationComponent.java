// Stand-in for MapLibre's org.maplibre.android.location.LocationComponent: the real one draws the
// user's position with the native renderer. This one keeps its activation options, whether it is
// enabled, its location engine and the last location that it was given.
package org.maplibre.android.location;

import android.location.Location;

import org.maplibre.android.location.engine.LocationEngine;

public final class LocationComponent {
    private LocationComponentActivationOptions activationOptions;
    private boolean enabled;
    private LocationEngine locationEngine;
    private Location lastKnownLocation;
    private int cameraMode;

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        activationOptions = options;
    }

    public boolean isLocationComponentActivated() {
        return activationOptions != null;
    }

    public void setLocationComponentEnabled(boolean enabled) {
        if (activationOptions == null) {
            throw new LocationComponentNotInitializedException();
        }
        this.enabled = enabled;
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void setLocationEngine(LocationEngine engine) {
        if (activationOptions == null) {
            throw new LocationComponentNotInitializedException();
        }
        locationEngine = engine;
    }

    public void forceLocationUpdate(Location location) {
        if (activationOptions == null) {
            throw new LocationComponentNotInitializedException();
        }
        lastKnownLocation = location;
    }

    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }

    /** The camera's tracking mode (MapLibre's CameraMode values), kept as given. */
    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }
}
