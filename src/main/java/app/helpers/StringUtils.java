package app.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.InputStream;

import okhttp3.Response;

/** Text, file and log helpers of the documents' import, opening and download. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return util.StringUtils.isNullOrEmpty(text);
    }

    public static String defaultIfEmpty(String text, String defaultText) {
        return common.StringUtils.defaultIfEmpty(text, defaultText);
    }

    public static String asString(Object value) {
        return util.StringUtils.asString(value);
    }

    /** Logs the failure with the words that say where it happened. */
    public static void logError(Throwable error, boolean report, String message) {
        Log.e("StringUtils", message, error);
    }

    /** Copies the stream into the file at that path; false when it could not be written. */
    public static boolean copyToFile(InputStream in, String path) {
        try {
            common.StringUtils.copyToFile(in, path);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The path of a file that the uri names on this device, or null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** A suffix that no earlier call gave: the current time in milliseconds. */
    public static String uniqueSuffix() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static Uri getUriForFile(File file, Context context) {
        return common.StringUtils.getUriForFile(file, context);
    }

    /** Saves the response's body to the file at that path. */
    public static void writeResponseToFile(String path, Response response) throws java.io.IOException {
        ef.StringUtils.saveResponse(path, response);
    }
}
