package ef;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;
import android.widget.TextView;
import java.util.List;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.nio.charset.StandardCharsets;

/** Text, file and download helpers of the download code. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static String orDefault(String text, String fallback) {
        return text == null ? fallback : text;
    }

    public static String asString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static void logMessage(String level, String message, boolean report) {
        if ("error".equalsIgnoreCase(level)) {
            Log.e("guides", message);
        } else {
            Log.i("guides", message);
        }
    }

    /** Writes a successful response's body to filePath; false for a failed status or no body. */
    public static boolean saveResponse(String filePath, Response response) throws IOException {
        ResponseBody body = response.body();
        if (filePath == null || !response.isSuccessful() || body == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }

    /** Extracts the zip file into destDir; entries that would land outside it are refused. */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File root = new File(destDir).getCanonicalFile();
        try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(root, entry.getName()).getCanonicalFile();
                if (!out.toPath().startsWith(root.toPath())) {
                    throw new IOException("zip entry outside the target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /** Sets the view's text; a missing view is left alone. */
    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** The item at that index, or null when the list is null or too short. */
    public static Object getOrNull(int index, List<?> list) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static boolean isEmptyText(String text) {
        return common.StringUtils.isEmpty(text);
    }

    public static boolean isEmptyArray(JSONArray array) {
        return common.StringUtils.isEmptyArray(array);
    }

    /** The colour that the text names, or the default one when it names none. */
    public static int parseColorOr(int defaultColor, String color) {
        return common.StringUtils.parseColor(defaultColor, color);
    }

    /** Pixels of that many density-independent pixels on the screen. */
    public static float dpToPx(int dp, DisplayMetrics metrics) {
        return helpers.StringUtils.dpToPx(dp, metrics);
    }

    /** The HTML text as styled text. */
    public static Spanned toSpanned(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The file's text (UTF-8). */
    public static String readFile(String path) throws IOException {
        return utils.StringUtils.readFile(path);
    }

    /** Writes the text (UTF-8) into the file, its folder made, replacing what was there. */
    public static void writeFile(String path, String text) throws IOException {
        utils.StringUtils.writeFile(path, text);
    }

    /** The JSON object of the text; an empty object when the text is none. */
    public static JSONObject toJsonObject(String text) throws JSONException {
        return isEmptyText(text) ? new JSONObject() : new JSONObject(text);
    }
}
