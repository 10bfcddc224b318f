package ef;

import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Text, file and unit helpers of the app's screens. */
public final class StringUtils {
    private StringUtils() {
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
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /** The HTML text as styled text. */
    public static Spanned toSpanned(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The file's text (UTF-8). */
    public static String readFile(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    /** Writes the text (UTF-8) into the file, its folder made, replacing what was there. */
    public static void writeFile(String path, String text) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The JSON object of the text; an empty object when the text is none. */
    public static JSONObject toJsonObject(String text) throws JSONException {
        return isEmptyText(text) ? new JSONObject() : new JSONObject(text);
    }
}
