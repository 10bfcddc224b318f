package routeoverlay;

import java.util.List;

/** One drawn line of a route map, through its points in order. */
public final class RouteSegmentItem {
    public final List points;

    public RouteSegmentItem(List points) {
        this.points = points;
    }
}
