package data;

import java.util.Objects;

/**
 * The itinerary point that the trip map shows: the trip (travelId), its item (a day or stop),
 * the route drawn to it, whether the itinerary is completed and whether its stops are numbered.
 */
public class MapPoint {
    public int travelId;
    public int itemId;
    public String routeId;
    public boolean completed;
    public boolean showNumbers;

    public MapPoint(int travelId, int itemId, String routeId, boolean completed, boolean showNumbers) {
        this.travelId = travelId;
        this.itemId = itemId;
        this.routeId = routeId;
        this.completed = completed;
        this.showNumbers = showNumbers;
    }

    /** Whether the new point is another one than the old (a null new point is no change). */
    public static boolean isDifferent(MapPoint old, MapPoint now) {
        if (now == null) {
            return false;
        }
        return old == null || old.travelId != now.travelId || old.itemId != now.itemId
                || !Objects.equals(old.routeId, now.routeId) || old.completed != now.completed
                || old.showNumbers != now.showNumbers;
    }
}
