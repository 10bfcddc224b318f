package data;

/** The point selected on the trip map (a place of the trip, by its id and position). */
public class MapPoint {
    public final int id;
    public final double latitude;
    public final double longitude;

    public MapPoint(int id, double latitude, double longitude) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Whether the new point is another one than the old (a null new point is no change). */
    public static boolean isDifferent(MapPoint old, MapPoint now) {
        if (now == null) {
            return false;
        }
        return old == null || old.id != now.id || Double.compare(old.latitude, now.latitude) != 0
                || Double.compare(old.longitude, now.longitude) != 0;
    }
}
