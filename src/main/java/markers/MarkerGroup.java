package markers;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

/** The markers that a map shows now, with the bounds that hold them. */
public class MarkerGroup {
    public LatLngBounds.Builder bounds;
    public ArrayList markers;

    public MarkerGroup(LatLngBounds.Builder bounds, ArrayList markers) {
        this.bounds = bounds;
        this.markers = markers;
    }
}
