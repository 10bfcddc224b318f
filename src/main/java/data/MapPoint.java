package data;

import java.util.Objects;

/** The trip item whose itinerary a map shows: its route and item ids. */
public class MapPoint {
    public int routeId;
    public int itemId;

    public MapPoint(int routeId, int itemId) {
        this.routeId = routeId;
        this.itemId = itemId;
    }

    /** Whether the two name different trip items (null counts as one). */
    public static boolean isDifferent(MapPoint a, MapPoint b) {
        return a == null || b == null ? a != b : a.routeId != b.routeId || a.itemId != b.itemId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MapPoint && !isDifferent(this, (MapPoint) other);
    }

    @Override
    public int hashCode() {
        return Objects.hash(routeId, itemId);
    }

    public int travelId;

    public boolean completed;

    public boolean showNumbers;
}
