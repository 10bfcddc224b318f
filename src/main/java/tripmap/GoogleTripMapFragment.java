package tripmap;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import mapapi.TripMap;
import markers.MarkerGroup;

/**
 * The trip's Google map: its numbered stops with the route line (BackgroundTask kind 4) and the
 * places of the chosen categories in clusters (kind 5).
 */
public class GoogleTripMapFragment extends Fragment {
    /** The map, a GoogleMtripMap once ready. */
    public TripMap map;
    public final SparseArray<BitmapDescriptor> iconCache = new SparseArray<>();
    public Marker selectedMarker;
    public MarkerGroup markerGroup;
    public boolean singleMarker;
    /** Fit the camera to the markers on the next load. */
    public boolean fitOnLoad = true;
    public Polyline routeLine;
    public net.sharewire.googlemapsclustering.MarkerClusterManager clusterManager;

    /** Takes the selected marker's highlight off the map. */
    public void clearSelection() {
        if (selectedMarker != null) {
            selectedMarker.remove();
        }
    }
}
