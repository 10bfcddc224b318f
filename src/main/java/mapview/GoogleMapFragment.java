package mapview;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;

import cluster.ClusterManager;

/**
 * A Google map of places: its map (a GoogleMtripMap once ready), the markers and route line
 * shown, the icons made per category, and the selected marker.
 */
public class GoogleMapFragment extends Fragment {
    public Object map;
    public final SparseArray<BitmapDescriptor> iconCache = new SparseArray<>();
    public ArrayList<Marker> markers;
    public Polyline routeLine;
    public Marker selectedMarker;
    public final ClusterManager clusterManager = new ClusterManager();

    /** Takes the selected marker off the map, if one is shown. */
    public void clearSelection() {
        if (selectedMarker != null) {
            selectedMarker.remove();
        }
    }
}
