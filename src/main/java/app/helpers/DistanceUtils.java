package app.helpers;

import java.util.Random;

/** The random source of the temporary (negative) ids that new local rows get. */
public final class DistanceUtils {
    public static final Random random = new Random();

    private DistanceUtils() {
    }
}
