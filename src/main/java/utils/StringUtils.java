package utils;

import android.graphics.Bitmap;

import annotations.MapData;

import com.skobbler.ngx.SKCoordinate;

public final class StringUtils {

    private StringUtils() {
    }

    /** The non-empty parts of the text, joined again by the separator ("4,9," gives "4,9"). */
    public static String join(String separator, String text) {
        StringBuilder joined = new StringBuilder();
        for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
            if (!part.isEmpty()) {
                joined.append(joined.length() > 0 ? separator : "").append(part);
            }
        }
        return joined.toString();
    }

    /** A place's annotation on a browser map, at the point with its image. */
    public static MapData createAnnotation(int id, double latitude, double longitude, boolean highlighted, int level, Bitmap image, String tag) {
        MapData data = new MapData(id);
        data.e = new SKCoordinate(longitude, latitude);
        data.highlighted = highlighted;
        data.level = level;
        data.image = image;
        data.tag = tag;
        return data;
    }

    /** A colour stored as an int, or the default. */
    public static int parseColor(int defaultColor, String text) {
        return util.StringUtils.toInt(defaultColor, text);
    }
}
