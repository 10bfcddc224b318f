package app.poi;

/** What a place's panel shows: its name and which actions (directions, delete, rate) it offers. */
public final class PoiInfo {
    public String name;
    public boolean readOnly;
    public boolean hasLocation;
    public boolean canEdit;
    public boolean isAccommodation;
    public boolean routeAvailable;
    public boolean alreadyRated;
    public boolean canRate;
}
