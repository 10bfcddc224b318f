package app.maphost;

import com.velbevik.map.google.GoogleMtripMap;

import app.geo.GeoRegion;

/** Camera moves of the Google map screens. */
public final class CameraUtils {
    private CameraUtils() {
    }

    /**
     * Moves the map to the bounds at that zoom (-1 fits them), animated or not; around a transit
     * route the camera always moves without animation. Nothing when the map is not ready.
     */
    public static void moveCamera(boolean animate, boolean transitRoute, GeoRegion bounds, float zoomLevel, GoogleMtripMap map) {
        if (map == null || bounds == null) {
            return;
        }
        map.moveCamera(bounds, zoomLevel, animate && !transitRoute);
    }
}
