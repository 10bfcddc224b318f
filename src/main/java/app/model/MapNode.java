package app.model;

/** A place of a route on the map: its position, marker type and name. */
public final class MapNode {
    public double lat;
    public double lng;
    public int type;
    public String name;
}
