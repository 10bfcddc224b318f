package route;

import androidx.fragment.app.Fragment;

import support.ToggleHolder;

/** A screen with the toggle that shows a trip item's route; the toggle works only where a route exists. */
public class RouteToggleFragment extends Fragment {
    public ToggleHolder toggleHolder;
}
