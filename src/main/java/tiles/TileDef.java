package tiles;

/** A rectangle of the map, in degrees. */
public class TileDef {
    public double minLat;
    public double minLon;
    public double maxLat;
    public double maxLon;

    public TileDef(double minLat, double minLon, double maxLat, double maxLon) {
        this.minLat = minLat;
        this.minLon = minLon;
        this.maxLat = maxLat;
        this.maxLon = maxLon;
    }

    /** Whether the point lies in the rectangle, its edges included. */
    public boolean contains(double latitude, double longitude) {
        return latitude >= minLat && latitude <= maxLat && longitude >= minLon && longitude <= maxLon;
    }
}
