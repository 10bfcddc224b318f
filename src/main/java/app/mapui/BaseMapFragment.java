package app.mapui;

import androidx.fragment.app.Fragment;

import app.map2.MapController;

/** A screen that shows a map: the map's controller, once the map is there (null before). */
public abstract class BaseMapFragment extends Fragment {
    public MapController mapView;
}
