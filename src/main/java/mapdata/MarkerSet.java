package mapdata;

import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

/** The markers of a route and its line, built off the main thread for a Google map. */
public final class MarkerSet {
    public final ArrayList markers;
    public final PolylineOptions polyline;

    public MarkerSet(ArrayList markers, PolylineOptions polyline) {
        this.markers = markers;
        this.polyline = polyline;
    }
}
