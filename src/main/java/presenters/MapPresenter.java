package presenters;

import mapview.NavigationMapView;

/** The presenter of a map screen: it shows the route when the screen still needs it. */
public class MapPresenter {
    public final NavigationMapView view;

    public MapPresenter(NavigationMapView view) {
        this.view = view;
    }
}
