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
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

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

    public static String readStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    public static String readFile(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    public static void writeFile(String path, String text) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Deletes the files and folders inside dir, keeping dir itself. */
    public static void clearDirectory(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearDirectory(child);
            }
            child.delete();
        }
    }

    /** A downloaded body that is no configuration: missing or blank. */
    public static boolean isInvalid(String body) {
        return body == null || body.trim().isEmpty();
    }

    /** The key made of the three parts of a split key (their SHA-256 digest, as AES). */
    public static SecretKeySpec buildKey(String part1, String part2, String part3) throws GeneralSecurityException {
        if (part1.isEmpty() || part2.isEmpty() || part3.isEmpty()) {
            throw new GeneralSecurityException("a key needs its three parts");
        }
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((part1 + part2 + part3).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    /** Decrypts Base64 text whose first 16 bytes are the IV (AES/CBC/PKCS5Padding). */
    public static String decrypt(SecretKeySpec key, String text) throws GeneralSecurityException {
        byte[] bytes = Base64.decode(text.trim(), Base64.DEFAULT);
        if (bytes.length < 32) {
            throw new GeneralSecurityException("not an encrypted text");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Arrays.copyOf(bytes, 16)));
        return new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8);
    }

    /** True for null and for "". */
    public static boolean isEmpty(String text) {
        return app.util.StringUtils.isEmpty(text);
    }

    /** The text, or the fallback when it is null or empty. */
    public static String orDefault(String text, String fallback) {
        return isEmpty(text) ? fallback : text;
    }

    public static int toInt(int defaultValue, String text) {
        return util.StringUtils.toInt(defaultValue, text);
    }

    /** The number in the text, 0 when there is none. */
    public static int parseInt(String text) {
        return toInt(0, text);
    }

    public static double toDouble(String text, double defaultValue) {
        try {
            return text == null ? defaultValue : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The JSON object in the text, empty when the text holds none. */
    public static org.json.JSONObject toJson(String text) {
        try {
            return new org.json.JSONObject(text == null ? "" : text);
        } catch (org.json.JSONException e) {
            return new org.json.JSONObject();
        }
    }

    /** A notification id as an int: its number, else its text's hash. */
    public static int toIntId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return id.hashCode();
        }
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** The first text that is not empty, else "". */
    public static String firstNonEmpty(String... texts) {
        for (String text : texts) {
            if (!isEmpty(text)) {
                return text;
            }
        }
        return "";
    }

    /** Text formatted in the user's locale. */
    public static String format(Context context, String format, Object... args) {
        return String.format(java.util.Locale.getDefault(), format, args);
    }

    public static String formatDuration(long millis, Context context) {
        return app.utils.StringUtils.formatDuration(millis, context);
    }

    public static java.time.format.DateTimeFormatter getDateFormatter(Context context) {
        return app.utils.StringUtils.getDateFormatter(context);
    }

    public static float dpToPx(float dp, android.util.DisplayMetrics metrics) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /** A picture's file key from its URL. */
    public static String keyFromUrl(String url) {
        return app.utils.StringUtils.toKey(url).toLowerCase(java.util.Locale.ROOT);
    }

    /** The icon-font glyph of a transport type: the type's first letter. */
    public static String getTransportIcon(String transportType) {
        return text.StringUtils.getTypeIcon(transportType);
    }

    /** A key kept in three string resources (split so that no one resource holds it): their join, "" when a part is missing. */
    public static String readKey(int partOne, int partTwo, int partThree, Context context) {
        String one = context.getString(partOne);
        String two = context.getString(partTwo);
        String three = context.getString(partThree);
        return one.isEmpty() || two.isEmpty() || three.isEmpty() ? "" : one + two + three;
    }
}
