package items;

import androidx.fragment.app.Fragment;

import app.location.LocationPermissionFlow;

/** A list screen of items near the user: its location permission flow (host) asks for the location services. */
public class ItemScreen extends Fragment {
    public LocationPermissionFlow host;
}
