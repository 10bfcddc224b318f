package model;

/** A visit of a place as the day planner reads it from ZVISIT and the place's row. */
public class PlannedVisit {
    public int id;
    public double latitude;
    public double longitude;
    public String categoryName;
    /** How long the visit takes, in minutes. */
    public double duration;
    public int cityId;
    public int periodType;
    public int creatorId;
    public String creatorType;
    public boolean isLocal;

    public boolean hasLocation() {
        return latitude != 0.0 || longitude != 0.0;
    }

    /** A visit that this user made (the others' visits are only read). */
    public boolean isOwnedBy(int userId) {
        return creatorId == userId;
    }
}
