package mapitems;

/** A place shown on a trip map: its id, position, category and marker look. */
public class MapItem {
    public int poiId;
    public double latitude;
    public double longitude;
    public int categoryId;
    public String iconName;
    public int markerColor;
    public String name;
}
