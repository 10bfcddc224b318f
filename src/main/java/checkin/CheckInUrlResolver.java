package checkin;

import android.os.Build;

/**
 * What the device's Android version supports.
 */
public final class CheckInUrlResolver {
    private CheckInUrlResolver() {
    }

    /** Background location is a permission of its own from Android 10. */
    public static boolean supportsBackgroundLocation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
