package app.common;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import app.result.ResultLauncher;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import app.unzip.UnzipListener;

/** The notification and exact-alarm permissions of the settings screen. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String defaultIfNull(String text, String fallback) {
        return text == null ? fallback : text;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean canScheduleExactAlarms(Context context) {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return alarms != null && alarms.canScheduleExactAlarms();
    }

    /** Opens the system page where the app may be allowed exact alarms (Android 12 and up). */
    public static void openExactAlarmSettings(ResultLauncher launcher, Context context) {
        if (launcher != null && context != null && Build.VERSION.SDK_INT >= 31) {
            launcher.launch(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.getPackageName())));
        }
    }

    /** Opens the app's notification settings, where notifications can be allowed. */
    public static void requestNotificationPermission(ResultLauncher launcher, Fragment fragment) {
        Context context = fragment.getContext();
        if (launcher != null && context != null) {
            launcher.launch(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
        }
    }

    /** Whether a picture can be suggested from the fragment's page: it is attached and some app picks pictures. */
    public static boolean canSuggestPicture(Fragment fragment) {
        Context context = fragment.getContext();
        return context != null && new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("image/*")
                .resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isEmpty(String text) {
        return util.StringUtils.isEmpty(text);
    }

    public static boolean isEmptyText(String text) {
        return common.StringUtils.isEmpty(text);
    }

    public static String orDefault(String text, String fallback) {
        return common.StringUtils.orDefault(text, fallback);
    }

    public static boolean isEmptyList(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /** The text with its first letter in capitals. */
    public static String capitalize(String text) {
        return isEmptyText(text) ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static boolean makeDirs(String path) {
        return common.StringUtils.makeDirs(path);
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** Writes the stream into the file (its folder made), replacing what was there. */
    public static void copyToFile(InputStream stream, String path) throws IOException {
        common.StringUtils.copyToFile(stream, path);
    }

    /** Unzips the archive into the folder, telling the listener (when there is one) of each file written. */
    public static void unzip(String zipPath, String targetDir, UnzipListener listener) throws IOException {
        File target = new File(targetDir).getCanonicalFile();
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(target, entry.getName()).getCanonicalFile();
                if (!out.toPath().startsWith(target.toPath())) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                try (InputStream in = zip.getInputStream(entry)) {
                    copyToFile(in, out.getPath());
                }
                if (listener != null) {
                    listener.onFileUnzipped(out.getPath());
                }
            }
        }
    }

    public static String asString(Object value) {
        return util.StringUtils.asString(value);
    }

    public static void showKeyboard(android.view.View field) {
        util.StringUtils.showKeyboard(field);
    }

    public static org.json.JSONObject parseJson(String text) {
        return util.StringUtils.parseJson(text);
    }

    public static void logError(Throwable t, boolean report) {
        util.StringUtils.logException(t, report);
    }

    /** Logs a failure with the diagnostics of where it happened and what was being done. */
    public static void logException(Throwable t, app.diagnostics.DiagnosticsHelper diagnostics, String action) {
        android.util.Log.w("StringUtils", action + " " + diagnostics, t);
    }

    /** The key joined from its three string resources (the *_sk, *_em and *_ss parts). */
    public static String assembleKey(int first, int second, int third, Context context) {
        return util.StringUtils.buildKey(context.getString(first), context.getString(second), context.getString(third));
    }

    /** Null, or a JSON null, an empty text, array or object. */
    public static boolean isEmptyValue(Object value) {
        if (value == null || value == org.json.JSONObject.NULL) return true;
        if (value instanceof CharSequence) return ((CharSequence) value).length() == 0;
        if (value instanceof org.json.JSONObject) return ((org.json.JSONObject) value).length() == 0;
        if (value instanceof org.json.JSONArray) return ((org.json.JSONArray) value).length() == 0;
        return false;
    }

    public static boolean isValidEmail(String text) {
        return text != null && android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
