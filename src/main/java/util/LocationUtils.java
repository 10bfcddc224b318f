package util;

/**
 * Map number helpers.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    /** value kept within min and max. */
    public static float clamp(float min, float max, float value) {
        return Math.max(min, Math.min(max, value));
    }
}
