package route;

/** One line of a route file: its space-separated "longitude,latitude" pairs. */
public final class RouteSegment {
    public final String coordinates;

    public RouteSegment(String coordinates) {
        this.coordinates = coordinates;
    }
}
