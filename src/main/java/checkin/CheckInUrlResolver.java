package checkin;

import android.os.Build;

/**
 * What the device's Android version supports, and which positions are real.
 */
public final class CheckInUrlResolver {
    private CheckInUrlResolver() {
    }

    /** Background location is a permission of its own from Android 10. */
    public static boolean supportsBackgroundLocation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** A real position: within the earth's ranges and not the 0,0 that a missing fix gives. */
    public static boolean isValidCoordinate(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }

    /** Whether a failed call is worth reporting: the device has a network (else it is the cause). */
    public static boolean getJsonError(android.content.Context context) {
        return network.CheckInUrlResolver.hasNetwork(context);
    }
}
