package utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.Map;
import androidx.lifecycle.LifecycleOwner;

import results.ResultLauncher;
import views.ViewUtils;
import android.graphics.Bitmap;
import annotations.MapData;
import com.skobbler.ngx.SKCoordinate;

/**
 * Permission checks and the app's settings screen.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Before Android 10 fine location also covers the background. */
    public static boolean hasBackgroundLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    public static boolean hasFullLocationAccess(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) && hasBackgroundLocationPermission(context);
    }

    /** Fine location is held, but "all the time" still has to be chosen in the app's settings. */
    public static boolean needsExtraSetup(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) && !hasBackgroundLocationPermission(context);
    }

    /** Every permission of a request's result was granted (and there was one). */
    public static boolean areAllGranted(Map<String, Boolean> grants) {
        return grants != null && !grants.isEmpty() && !grants.containsValue(Boolean.FALSE);
    }

    public static void launchAppSettings(ResultLauncher launcher, LifecycleOwner owner) {
        Context context = ViewUtils.getContext(owner);
        if (context == null || launcher == null) {
            return;
        }
        launcher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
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

    /** True for null and for "". */
    public static boolean isEmpty(String text) {
        return app.util.StringUtils.isEmpty(text);
    }
}
