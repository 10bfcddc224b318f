package app.maps;

/** Coordinates within the earth's ranges (-500, the missing mark, is not). */
public final class CoordinateUtils {
    private CoordinateUtils() {
    }

    public static boolean isValid(double latitude, double longitude) {
        return checkin.CheckInUrlResolver.isValidCoordinate(latitude, longitude);
    }
}
