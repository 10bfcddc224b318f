package util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import storage.AppStorage;

/**
 * Text, permission and map-file helpers of the map views.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The downloaded map of a destination, as "<base>/paris.mbtiles" for "paris". */
    public static String getMapFilePath(Context context, String mapName) {
        return AppStorage.getInstance(context).getBasePath() + "/" + mapName + ".mbtiles";
    }
}
