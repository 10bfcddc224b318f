package app.config;

import android.os.Build;

/** Which permission settings the device's Android version has (exact alarms: 12; notifications: 13). */
public final class CheckInUrlResolver {
    private static int sdk = -1;

    private CheckInUrlResolver() {
    }

    /** Reads the device's version once. */
    public static void initialize() {
        if (sdk < 0) {
            sdk = Build.VERSION.SDK_INT;
        }
    }

    public static boolean isExactAlarmSupported() {
        initialize();
        return sdk >= 31;
    }

    public static boolean isNotificationPermissionSupported() {
        initialize();
        return sdk >= 33;
    }
}
