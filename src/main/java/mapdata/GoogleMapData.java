package mapdata;

import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

/** The markers and the route line of the trip, ready for the Google map. */
public class GoogleMapData {
    public final ArrayList markers;
    public final PolylineOptions polyline;

    public GoogleMapData(ArrayList markers, PolylineOptions polyline) {
        this.markers = markers;
        this.polyline = polyline;
    }
}
