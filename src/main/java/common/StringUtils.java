package common;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.app.NotificationManagerCompat;

/** Small value helpers shared by the screens. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True only for Boolean.TRUE; null counts as false. */
    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Whether the device's location is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isLocationEnabled();
    }

    /** Whether the app may post notifications. */
    public static boolean isPermissionGranted(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
