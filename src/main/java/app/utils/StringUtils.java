package app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tripmasters.guides.R;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/** Text, dates and durations of the transport screens. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String ifEmpty(String text, String fallback) {
        return isEmpty(text) ? fallback : text;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    public static JSONObject toJsonObject(String text) {
        try {
            return new JSONObject(isEmpty(text) ? "{}" : text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** A file-name key of a URL: its letters and digits only. */
    public static String toKey(String url) {
        return url == null ? "" : url.replaceAll("[^A-Za-z0-9]", "_");
    }

    /** The date of a transport, in the device's locale ("Mar 5, 2026, 2:30 PM"). */
    public static DateTimeFormatter getDateFormatter(Context context) {
        return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).withLocale(Locale.getDefault());
    }

    /** The scheduled time shown struck out when an estimate replaces it. */
    public static DateTimeFormatter getWasDateFormatter(Context context) {
        return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault());
    }

    /** A duration in milliseconds as hours and minutes ("2h 05"), or minutes alone. */
    public static String formatDuration(long millis, Context context) {
        long minutes = Duration.ofMillis(millis).toMinutes();
        long hours = minutes / 60;
        return hours > 0 ? String.format(Locale.getDefault(), "%dh %02d", hours, minutes % 60)
                : String.format(Locale.getDefault(), "%d min", minutes);
    }

    /** The duration of a transport from its message: the seconds of transport_duration. */
    public static String getMessageDuration(JSONObject message, Context context) {
        long seconds = message.optLong("transport_duration");
        return seconds > 0 ? formatDuration(seconds * 1000, context) : "";
    }

    /**
     * The status of a timed departure or arrival: cancelled, delayed or early by how much against
     * the schedule, on time, or just the time when the flight is not tracked.
     */
    public static String getTimeStatusText(OffsetDateTime scheduled, OffsetDateTime estimated, boolean tracked, boolean cancelled, Context context) {
        String time = (estimated != null ? estimated : scheduled).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault()));
        if (!tracked) {
            return time;
        }
        if (cancelled) {
            return context.getString(R.string.Cancelled);
        }
        long delay = estimated == null ? 0 : Duration.between(scheduled, estimated).toMinutes();
        if (delay > 0) {
            return time + " " + context.getString(R.string.Delayed_STRING, formatDuration(delay * 60000, context));
        }
        if (delay < 0) {
            return time + " " + context.getString(R.string.Early_STRING, formatDuration(-delay * 60000, context));
        }
        return time + " " + context.getString(R.string.On_time);
    }

    /** Opens the store page of an app that is not installed. */
    public static void openStorePage(String packageName, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Redraws the activity's menu, which follows the screen shown. */
    public static void refreshActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.invalidateOptionsMenu();
        }
    }
}
