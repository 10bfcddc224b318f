package mapview;

/** A map screen that may show the route (to the ship) in a child map. */
public interface NavigationMapView {
    boolean shouldShowRouting();

    void showRoutingFragment();
}
