package entities;

/** The centre that a browser map is asked to show. */
public class MapPoint {
    public final double latitude;
    public final double longitude;

    public MapPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Whether the new centre differs from the old one (a null new centre is no change). */
    public static boolean hasChanged(MapPoint old, MapPoint now) {
        if (now == null) {
            return false;
        }
        return old == null || Double.compare(old.latitude, now.latitude) != 0
                || Double.compare(old.longitude, now.longitude) != 0;
    }
}
