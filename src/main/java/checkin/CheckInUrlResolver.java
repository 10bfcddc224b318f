package checkin;

public final class CheckInUrlResolver {

    private CheckInUrlResolver() {
    }

    /** A real position: within the earth's ranges and not the 0,0 that a missing fix gives. */
    public static boolean isValidCoordinate(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }
}
