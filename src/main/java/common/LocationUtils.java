package common;

import java.util.regex.Pattern;

/** Places given as text. */
public final class LocationUtils {

    /** A position written as "latitude,longitude" in decimal degrees, as "48.8566, 2.3522". */
    public static final Pattern pattern = Pattern.compile("^\\s*(-?\\d{1,2}(?:\\.\\d+)?)\\s*,\\s*(-?\\d{1,3}(?:\\.\\d+)?)\\s*$");

    private LocationUtils() {
    }
}
