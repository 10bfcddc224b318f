package utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

public final class DistanceUtils {

    private DistanceUtils() {
    }

    public static util.DistanceUtils getInstance(Context context) {
        return util.DistanceUtils.getInstance(context);
    }

    /** Whether the device can draw the map (OpenGL ES 2 or later); else the places show as a list. */
    public static boolean isSupported(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = manager == null ? null : manager.getDeviceConfigurationInfo();
        return info != null && info.reqGlEsVersion >= 0x20000;
    }
}
