package common;

import android.app.NotificationManager;
import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import android.graphics.Color;

/**
 * Text, asset and notification helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The text, or the fallback when the text is null. */
    public static String orDefault(String text, String fallback) {
        return text == null ? fallback : text;
    }

    /** The JSON object of an asset file; an empty object when it cannot be read. */
    public static JSONObject readJsonAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** Removes the notification shown under this id. */
    public static void cancelNotification(int notificationId, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    /**
     * The glyph of a stored symbol: a hexadecimal code point ("e60a") gives its character, any
     * other text is the glyph itself, and none gives the set's fallback.
     */
    public static String mapSymbol(String symbol, SymbolSet set) {
        if (symbol == null || symbol.isEmpty()) {
            return set.fallback;
        }
        if (symbol.matches("[0-9a-fA-F]{4,6}")) {
            return new String(Character.toChars(Integer.parseInt(symbol, 16)));
        }
        return symbol;
    }

    /** The colour of "#rrggbb" (or a colour name); the default when it is missing or malformed. */
    public static int parseColor(int defaultColor, String color) {
        if (color == null) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /** Whether the array is missing or holds nothing. */
    public static boolean isEmptyArray(org.json.JSONArray array) {
        return array == null || array.length() == 0;
    }

    /** Whether the app holds that permission. */
    public static boolean hasPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Makes the folder and its parents; whether it exists afterwards. */
    public static boolean makeDirs(String path) {
        java.io.File folder = new java.io.File(path);
        return folder.mkdirs() || folder.isDirectory();
    }

    /** The content URI through which other apps may write the app's file (the app's file provider). */
    public static android.net.Uri getUriForFile(java.io.File file, Context context) {
        return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Opens the app's page of the system settings, through the launcher, from the screen. */
    public static void openAppSettings(results.ResultLauncher launcher, androidx.lifecycle.LifecycleOwner owner) {
        Context context = ui.ViewUtils.getContext(owner);
        if (context != null && launcher != null) {
            launcher.launch(new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", context.getPackageName(), null)));
        }
    }
}
