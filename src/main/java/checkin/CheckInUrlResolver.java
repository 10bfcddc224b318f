package checkin;

import android.content.Context;
import android.content.pm.PackageManager;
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

    /** The device has a camera to take the journal's photos with. */
    public static boolean canTakePhoto(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** The spinner shows a background sync unless the user turned that off. */
    public static boolean shouldShowRefresh(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("show_sync_progress", true);
    }
}
