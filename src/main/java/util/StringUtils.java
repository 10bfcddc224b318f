package util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import storage.AppStorage;
import android.graphics.Bitmap;
import com.skobbler.ngx.SKCoordinate;
import java.util.ArrayList;
import java.util.List;
import model.MapData;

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

    /** A place's annotation, shown, at the given point with its icon. */
    public static MapData createMapData(int id, double latitude, double longitude, boolean onRoute, int subjectId, Bitmap icon, String tag) {
        MapData data = new MapData(id);
        data.e = new SKCoordinate(longitude, latitude);
        data.onRoute = onRoute;
        data.subjectId = subjectId;
        data.icon = icon;
        data.tag = tag;
        data.visible = true;
        return data;
    }

    /** The text as an int, or the default when it is not one. */
    public static int toInt(int defaultValue, String text) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The non-empty parts of the text between the separators. */
    public static String[] split(String separator, String text) {
        List<String> parts = new ArrayList<>();
        for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }
}
