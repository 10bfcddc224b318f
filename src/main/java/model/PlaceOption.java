package model;

/** One place that the user can pick. */
public class PlaceOption {
    public int id;
    public String name;
}
