package app.geofence;

/** A subject whose visit alerts (geofences) the user turns on or off. */
public final class SubjectModel {
    public int id;
    public boolean geofenceActive;

    public int getId() {
        return id;
    }
}
