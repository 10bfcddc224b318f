package wp;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Computes routes for a route screen, which it tells when no route was found. */
public final class RouteController {

    /** A screen that shows a route, with the view shown while no route is there. */
    public static class RouteFragment extends Fragment {
        public View noRouteView;
    }

    public final RouteFragment routeFragment;

    public RouteController(RouteFragment routeFragment) {
        this.routeFragment = routeFragment;
    }
}
