package app.flight;

import app.db.AppSettings;
import app.home.FlightInfo;

/** The home screen's info and the checks of the positions that it shows. */
public final class FlightInfoQueries {
    private static FlightInfo cached;

    private FlightInfoQueries() {
    }

    /** A position on the globe (latitude -90..90, longitude -180..180) other than 0,0. */
    public static boolean isValidCoordinate(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180 && !(latitude == 0 && longitude == 0);
    }

    /** The info last built for the home screen, null before the first. */
    public static synchronized FlightInfo loadCached(AppSettings db) {
        return cached;
    }

    public static synchronized void cache(FlightInfo info) {
        cached = info;
    }
}
