package browser;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;

/**
 * A Google map of a trip's route in the browser: its map (a GoogleMtripMap once ready), the
 * numbered markers and route line shown; firstLoad holds until the first markers are shown.
 */
public class GoogleBrowserFragment extends Fragment {
    public Object map;
    public ArrayList<Marker> markers;
    public ArrayList markerOptions;
    public Polyline routeLine;
    public boolean firstLoad = true;
}
