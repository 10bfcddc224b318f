package mapdata;

/** A place shown on the Mapsforge browser map. */
public class PoiData {
    public final double latitude;
    public final double longitude;
    public int id;
    public String name;
    public String description;
    public String extra;
    public int subjectId;
    public int categoryId;
    public int color;
    public String subjectType;
    public String symbol;

    public PoiData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
