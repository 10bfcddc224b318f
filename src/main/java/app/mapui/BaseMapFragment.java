package app.mapui;

import androidx.fragment.app.Fragment;

import app.map2.MapController;

/** A screen with a map, through its controller (none until the map is ready). */
public class BaseMapFragment extends Fragment {
    public MapController mapView;
}
