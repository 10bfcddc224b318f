package util;

import android.graphics.Bitmap;

import com.skobbler.ngx.SKCoordinate;

import java.util.ArrayList;
import java.util.List;

import model.MapData;

public final class StringUtils {

    private StringUtils() {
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
