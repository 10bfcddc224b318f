package common;

import android.app.NotificationManager;
import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import android.graphics.Color;
import android.location.LocationManager;
import androidx.core.app.NotificationManagerCompat;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Text, asset and notification helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** A list (or other collection) that is null or holds nothing. */
    public static boolean isEmpty(java.util.Collection<?> items) {
        return items == null || items.isEmpty();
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

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static String defaultIfEmpty(String text, String defaultText) {
        return isEmpty(text) ? defaultText : text;
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** The authority of the app's FileProvider, declared in the manifest. */
    public static String fileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /** A content URI that other apps may read (with the read grant) for one of the app's files. */
    public static Uri getUriForFile(File file, Context context) {
        return FileProvider.getUriForFile(context, fileProviderAuthority(context), file);
    }

    /** Copies the stream into the file at that path, replacing what it held. */
    public static void copyToFile(InputStream in, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** A view inflated without a parent gets wrap-content layout params, so that it can be measured. */
    public static void prepareView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Sets the text (and the typeface, when given) of the text view with that id under the view. */
    public static void setText(String text, int viewId, View parent, Typeface typeface) {
        TextView view = parent.findViewById(viewId);
        if (view == null) {
            return;
        }
        view.setText(text);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    /** A score out of 100 as it is shown, in the user's locale. */
    public static String formatScore(int score, Context context) {
        return String.format(context.getResources().getConfiguration().getLocales().get(0), "%d", score);
    }

    public static float getDimension(int dimenRes, Context context) {
        return context.getResources().getDimension(dimenRes);
    }

    public static boolean isBlankSequence(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** The value, or the fallback when it is null. */
    public static String orDefault(String value, String fallback) {
        return value == null ? fallback : value;
    }

    /** The number in the text, or the fallback when it holds none. */
    public static int parseIntOrDefault(int fallback, String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static int parseIntOrZero(String text) {
        return parseIntOrDefault(0, text);
    }

    /** The object's int under the key (a number or a numeric text), or the fallback. */
    public static int optIntOrDefault(int fallback, String key, JSONObject object) {
        return object == null ? fallback : object.optInt(key, fallback);
    }

    /** A notification's id as the request code of its alarm: the number it holds, else its hash. */
    public static int parseNotificationId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return id.hashCode();
        }
    }

    /** The JSON object of the text, or an empty one when the text is none. */
    public static JSONObject toJsonObject(String text) {
        try {
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }

    /** Logs the failure when report is set. */
    public static void logException(Exception e, boolean report) {
        if (report) {
            android.util.Log.e("StringUtils", String.valueOf(e.getMessage()), e);
        }
    }

    /** Sets the alarm of the given type (an AlarmManager type) at the time. */
    public static void setAlarm(int type, long at, android.app.PendingIntent intent, Context context) {
        android.app.AlarmManager alarms = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(type, at, intent);
    }

    /** Cancels the alarm set with this request code and an intent equal to this one. */
    public static void cancelPendingIntent(int requestCode, Context context, android.content.Intent intent) {
        android.app.PendingIntent pending = android.app.PendingIntent.getBroadcast(context, requestCode, intent,
                android.app.PendingIntent.FLAG_NO_CREATE | android.app.PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            ((android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            pending.cancel();
        }
    }

    /** Writes the answer's body into the file at the path. */
    public static void writeResponseToFile(String path, okhttp3.Response response) throws java.io.IOException {
        try (java.io.InputStream in = response.body().byteStream();
             java.io.OutputStream out = new java.io.FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Unzips the archive into the directory, entry by entry while the worker runs (entries that
     * would land outside the directory are refused).
     */
    public static void extractArchive(String archive, String directory, com.velbevik.workers.BaseWorker worker) throws java.io.IOException {
        java.io.File root = new java.io.File(directory).getCanonicalFile();
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(archive))) {
            java.util.zip.ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null && (worker == null || worker.isRunning())) {
                java.io.File target = new java.io.File(root, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(root.getPath() + java.io.File.separator)) {
                    throw new java.util.zip.ZipException("entry outside the directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (java.io.OutputStream out = new java.io.FileOutputStream(target)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    /** The dimension resource in pixels. */
    public static float dimenToPx(int dimenId, Context context) {
        return context.getResources().getDimension(dimenId);
    }

    /** Gives the pull-to-refresh spinner the app's colour. */
    public static void applySwipeStyle(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(com.tripmasters.guides.R.color.trip_logo);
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

    /** Opens the app's page of the system settings, through the launcher, from the screen. */
    public static void openAppSettings(results.ResultLauncher launcher, androidx.lifecycle.LifecycleOwner owner) {
        Context context = ui.ViewUtils.getContext(owner);
        if (context != null && launcher != null) {
            launcher.launch(new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", context.getPackageName(), null)));
        }
    }

    /** Whether a link is left out of the app: a blank one, or one that is not a web (http or https) address. */
    public static boolean isExcludedUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return true;
        }
        String scheme = Uri.parse(url).getScheme();
        return !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }

    /**
     * A guide link as it opens: one with a scheme as it is, else the file in the guide's folder
     * (guide path under the download folder).
     */
    public static String buildLink(Context context, String link, String guidePath, String downloadPath) {
        if (link == null || link.contains("://")) {
            return link;
        }
        return Uri.fromFile(new File(new File(downloadPath, guidePath), link)).toString();
    }

    /** The HTML text as styled text, for an intent's EXTRA_TEXT. */
    public static CharSequence formatHtml(String html) {
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    /** The footer of a shared text: who it was sent via (the travel agency), empty without one. */
    public static String getShareFooter(settings.AppSettings db) {
        model.TripInfo info = trips.TripInfoLoader.loadTripInfo(database.AppSettings.getQueryBuilder(db.context));
        if (info == null || isBlank(info.sentVia)) {
            return "";
        }
        return db.context.getString(com.tripmasters.guides.R.string.Sent_via_STRING, info.sentVia);
    }

    /**
     * Opens a link in the app that views it. The title id and the browser flags (toolbar, share,
     * zoom, back) are the in-app browser's options, which the system viewer does not take.
     */
    public static void openLink(String link, int titleId, boolean toolbar, boolean share, boolean zoom, boolean back, androidx.fragment.app.FragmentActivity activity) {
        helpers.LocationHelper.open(activity, link);
    }
}
