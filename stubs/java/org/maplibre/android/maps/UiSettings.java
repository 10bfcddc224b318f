// Stand-in for MapLibre's org.maplibre.android.maps.UiSettings (its real one drives the native
// renderer's gestures): it keeps which gestures the app allows.
package org.maplibre.android.maps;

public final class UiSettings {
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }
}
