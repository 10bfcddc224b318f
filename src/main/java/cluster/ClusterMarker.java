package cluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/** A marker as an item of the clustered map. */
public final class ClusterMarker {
    public final MarkerOptions options;

    public ClusterMarker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
