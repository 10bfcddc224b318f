package model;

/** A place of the trip on the map. */
public class MapPoint {
    public double latitude;
    public double longitude;
}
