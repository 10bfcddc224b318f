package mapfilter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** The map's filter panel: the route picked, and the map mode it shows it in. */
public class MapFilterFragment extends Fragment {
    public Route route;
    public int mapMode;

    /** The manager that holds the map beside this panel. */
    public FragmentManager getHostFragmentManager() {
        return getParentFragmentManager();
    }

    /** A route of the guide, by id and name. */
    public static class Route {
        public int routeId;
        public String routeName;
    }
}
