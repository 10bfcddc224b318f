package presenters;

import mapview.NavigationMapView;

/** The presenter of a map screen: it shows the route when the screen still needs it. */
public class MapPresenter {
    public final NavigationMapView view;

    public MapPresenter(NavigationMapView view) {
        this.view = view;
    }

    /** Shows the routing map when the screen says routing is wanted; answers whether it did. */
    public boolean showRoutingIfNeeded() {
        if (view.shouldShowRouting()) {
            view.showRoutingFragment();
            return true;
        }
        return false;
    }
}
