package cluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/** A marker as an item of a cluster. */
public final class MarkerWrapper {
    public final MarkerOptions options;

    public MarkerWrapper(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
