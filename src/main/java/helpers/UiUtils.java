package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.time.format.DateTimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import results.ResultLauncher;

/** View and text helpers of the trip entry screen. */
public final class UiUtils {

    private UiUtils() {
    }

    public static void styleRefreshLayout(SwipeRefreshLayout layout) {
        common.StringUtils.applySwipeStyle(layout);
    }

    /** Detaches the list's adapter, so that the list lets its rows go. */
    public static void clearRecyclerView(RecyclerView list) {
        list.setAdapter(null);
    }

    /** Opens the system settings of the app, its result going to the launcher. */
    public static void openSettings(ResultLauncher launcher, Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        views.ViewUtils.launchIntent(intent, launcher);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The JSON object of the text; an empty object when the text is no JSON object. */
    public static JSONObject parseJson(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static String orDefault(String text, String fallback) {
        return text == null ? fallback : text;
    }

    /** The format of the dates shown to the user. */
    public static DateTimeFormatter getDateFormat(Context context) {
        return util.StringUtils.getDateFormatter(context);
    }

    /** Lets a list's adapter drop what it holds (its items and listener) when its screen ends; null is ignored. */
    public static void releaseAdapter(Object adapter) {
        if (adapter instanceof AutoCloseable) {
            try {
                ((AutoCloseable) adapter).close();
            } catch (Exception ignored) {
                // nothing more to drop
            }
        }
    }
}
