package routemap;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mapfragment.BaseMapFragment;

/**
 * A Mapsforge map of a trip's route: the overlays of its stops and the segments of its line.
 * n0 is set once the map is closed, so that work building its overlays stops.
 */
public class RouteMapView extends BaseRouteMap {
    /** The overlays of the stops. */
    public static final class OverlayGroup {
        private final List overlays = new ArrayList();

        public List getOverlays() {
            return overlays;
        }
    }

    /** The segments of the route line. */
    public static final class RouteLayer {
        public final List segments = new ArrayList();
    }

    public OverlayGroup overlayGroup = new OverlayGroup();
    public final RouteLayer routeLayer = new RouteLayer();
    public volatile boolean n0;
    private volatile boolean loading;
    private boolean positioned;

    public RouteMapView(BaseMapFragment<?, ?> fragment, Context context) {
        super(fragment, context);
    }

    public Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Whether the map was moved to a place already (then a new route does not move it). */
    public boolean isPositioned() {
        return positioned;
    }

    @Override
    public void zoomTo(region.GeoRegion region) {
        super.zoomTo(region);
        positioned = true;
    }

    /** Draws the route's overlays anew, once they are built. */
    public void refresh() {
        loading = false;
        getOverlayController().o();
    }
}
