package util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** The analytics calls of this package's callers (no analytics service here: app.common.NotificationHelper logs them). */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static void logEvent(Context context, String name, Bundle params) {
        app.common.NotificationHelper.logEvent(context, name, params);
    }

    /** Names the signed-in user for the events that follow. */
    public static void saveUserId(Context context, String userId) {
        Log.i("Analytics", "user " + userId);
    }

    /** Logs the opening of a help text. */
    public static void trackHelpScreen(Context context, int id, String title) {
        Bundle params = new Bundle();
        params.putInt("item_id", id);
        params.putString("item_name", title);
        logEvent(context, "help_screen", params);
    }

    /** Logs the opening of an info text. */
    public static void trackInfoScreen(Context context, int id, String title) {
        Bundle params = new Bundle();
        params.putInt("item_id", id);
        params.putString("item_name", title);
        logEvent(context, "info_screen", params);
    }

    /** Logs the opening of a trip document. */
    public static void logDocument(Context context, int id, String fileName) {
        Bundle params = new Bundle();
        params.putInt("item_id", id);
        params.putString("item_name", fileName);
        logEvent(context, "document_open", params);
    }

    /** Logs an event whose parameters the bundle holds. */
    public static void trackEvent(Context context, Bundle params) {
        logEvent(context, "app_event", params);
    }
}
