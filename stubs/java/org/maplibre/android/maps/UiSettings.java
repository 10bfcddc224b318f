// Stand-in for MapLibre's org.maplibre.android.maps.UiSettings (its real one drives the native
// renderer's compass and gestures): it keeps what the app turns on or off.
package org.maplibre.android.maps;

public final class UiSettings {
    private boolean compassEnabled = true;
    private boolean rotateGesturesEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
