package camera;

import org.maplibre.android.geometry.LatLng;

/** Where a map's camera stands: its target, bearing, tilt, zoom and padding, kept as given. */
public final class CameraState {
    public final LatLng target;
    public final double bearing;
    public final double tilt;
    public final double zoom;
    public final double[] padding;

    public CameraState(LatLng target, double bearing, double tilt, double zoom, double[] padding) {
        this.target = target;
        this.bearing = bearing;
        this.tilt = tilt;
        this.zoom = zoom;
        this.padding = padding;
    }
}
