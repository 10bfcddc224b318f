package googlemap;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velbevik.map.google.GoogleMtripMap;

import java.util.List;

/** The camera of the trip map on Google Maps, on its markers. */
public final class CameraUtils {
    /** The room, in pixels, left around the markers that the camera shows. */
    public static final int PADDING = 48;

    private CameraUtils() {
    }

    /** Shows the bounds: the whole box with fit, else its middle at the current zoom. */
    public static void moveToBounds(boolean fit, LatLngBounds.Builder bounds, GoogleMtripMap map) {
        LatLngBounds box = bounds.build();
        GoogleMap googleMap = map.googleMap;
        if (fit) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(box, PADDING));
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(box.getCenter()));
        }
    }

    /**
     * The bounds of the markers (MarkerOptions), which are added to the map when add is set; the
     * camera then goes to them (moveToBounds with fit). Null when there are none.
     */
    public static LatLngBounds.Builder fitMarkers(List markers, boolean add, boolean fit, GoogleMtripMap map) {
        if (markers == null || markers.isEmpty()) {
            return null;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (Object item : markers) {
            MarkerOptions options = (MarkerOptions) item;
            if (add) {
                map.googleMap.addMarker(options);
            }
            bounds.include(options.getPosition());
        }
        moveToBounds(fit, bounds, map);
        return bounds;
    }
}
