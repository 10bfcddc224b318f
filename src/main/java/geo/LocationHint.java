package geo;

/** A position that searches and the map lean towards, such as where the trip takes place. */
public final class LocationHint {
    public final double latitude;
    public final double longitude;

    public LocationHint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** A real position: both coordinates in range, and not the 0,0 of a position never set. */
    public boolean isValid() {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }
}
