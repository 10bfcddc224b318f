// Stand-in for Google Maps' CameraUpdate (play-services-maps is not served): where the camera is asked
// to go (a target and zoom, or bounds with their padding), kept for the stand-in map to apply.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    /** The target, or null for bounds. */
    public final LatLng target;
    /** The zoom, or NaN to keep the current one. */
    public final float zoom;
    public final LatLngBounds bounds;
    public final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
